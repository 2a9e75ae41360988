/*
 * Lays out one page of the level picker: twelve level symbols in two rows of six, each with a
 * label built from the stage-number region and a per-level region, plus left and right arrows for
 * changing page. The constructor fixes every position from the stage number and viewport width,
 * drawStage paints them, and handleInput turns a tap into a page change on the owning
 * LevelSelectionScreen or a jump to the pre-level screen. Unlock flags come from the global
 * highscores and are recomputed by updateLockedLevels.
 */
package com.lorvitec.games.marblemania.menuescreens;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.lorvitec.games.marblemania.MarbleMania2Game;
import com.lorvitec.games.marblemania.core.helper.MLogger;

public class LevelStage {

	MLogger log = new MLogger(LevelStage.class);

	private int stageNr; // first stage is 1, second is 2 etc.
	private TextureRegion stageLogo;

	private final float LEVEL_WIDTH = 5;
	private final float LEVEL_HEIGHT = 5;
	private final float LEVEL_ABSTAND = 3;
	private final float LEVEL_Y_ROW_UP = 16;
	private final float LEVEL_Y_ROW_DOWN = 9;
	private final float LEVEL_X_TO_LEVEL = 8;
	private final float ZAHL_WIDTH = 1.5f;
	private final float STRICH_WIDTH = 2.25f;
	private final float ZAHL_HEIGHT = 1.5f;

	/**
	 * World x of the page's left edge, (stageNr - 1) times the viewport width: stage 3 at width 50
	 * starts at 100. LevelSelectionScreen reads it to know where scrolling stops.
	 */
	public float offsetX;
	private float offsetXzahlen;
	private float offsetXSymbols;
	LevelSelectionScreen lss;

	/**
	 * Index 0 to 11 maps to levels 1 to 12; indices 0-5 are the top row and 6-11 the bottom row.
	 */
	private boolean[] unlocked;
	private Rectangle[] rowUpRects;
	private Rectangle[] rowDownRects;
	private TextureRegion stageNrRegion;
	private TextureRegion[] strichRegions;
	Sprite pfeilLinks;
	Sprite pfeilRechts;

	public LevelStage(int stageNr, float width, TextureRegion texture, TextureRegion stageNrRegion,
			TextureRegion[] strichRegions, LevelSelectionScreen lss) {

		this.stageNr = stageNr;
		this.stageLogo = texture;
		this.stageNrRegion = stageNrRegion;
		this.strichRegions = strichRegions;
		this.lss = lss;

		initStage(width);

	}

	private void initStage(float viewportWith) {

		// The array must exist before updateLockedLevels fills it.
		unlocked = new boolean[12];
		updateLockedLevels();

		offsetX = (stageNr - 1) * viewportWith;

		pfeilLinks = new Sprite(lss.pfeil);
		pfeilLinks.setBounds(offsetX + 1, 14, 2, 2);

		pfeilRechts = new Sprite(lss.pfeil);
		// A negative width draws the same pfeil region mirrored, spanning from 3 to 1 units left
		// of the page's right edge.
		pfeilRechts.setBounds(offsetX + viewportWith - 1, 14, -2, 2);

		// Six columns 8 units apart, with the last symbol 5 wide, give 5 * 8 + 5 = 45 units.
		// Subtracting that from the page width and halving it centers the grid.
		float allLevelWidth = 5 * LEVEL_X_TO_LEVEL + LEVEL_WIDTH;

		offsetXSymbols = offsetX + (viewportWith - allLevelWidth) / 2;

		// Labels start 5 - 1.5 - 2.25 = 1.25 units right of each symbol's left edge, one unit
		// below the row's y.
		offsetXzahlen = offsetX + (viewportWith - allLevelWidth) / 2 + (LEVEL_WIDTH - ZAHL_WIDTH - STRICH_WIDTH);

		rowUpRects = new Rectangle[6];

		for (int i = 0; i < rowUpRects.length; i++)
			rowUpRects[i] = new Rectangle(offsetXSymbols + i * LEVEL_X_TO_LEVEL, LEVEL_Y_ROW_UP,
					LEVEL_WIDTH, LEVEL_HEIGHT);

		rowDownRects = new Rectangle[6];
		for (int i = 0; i < rowDownRects.length; i++)
			rowDownRects[i] = new Rectangle(offsetXSymbols + i * LEVEL_X_TO_LEVEL, LEVEL_Y_ROW_DOWN,
					LEVEL_WIDTH, LEVEL_HEIGHT);

	}

	public void drawStage(SpriteBatch batch) {

		for (int i = 0; i < rowUpRects.length; i++) {

			// Spaltensymbol
			if (unlocked[i])
				batch.draw(stageLogo, rowUpRects[i].x, rowUpRects[i].y, rowUpRects[i].width, rowUpRects[i].height);
			else
				batch.draw(lss.locked, rowUpRects[i].x, rowUpRects[i].y, rowUpRects[i].width, rowUpRects[i].height);

			// Zahl
			batch.draw(stageNrRegion, offsetXzahlen + i * LEVEL_X_TO_LEVEL,
					LEVEL_Y_ROW_UP - 1, ZAHL_WIDTH, ZAHL_HEIGHT);

			// Strich
			batch.draw(strichRegions[i], offsetXzahlen + i * LEVEL_X_TO_LEVEL + 1,
					LEVEL_Y_ROW_UP - 1, STRICH_WIDTH, ZAHL_HEIGHT);
		}

		// The bottom row reads unlocked and strichRegions at i + 6, so it shows levels 7 to 12 at
		// the same x positions as the top row.
		for (int i = 0; i < rowDownRects.length; i++) {

			// Spaltensymbol
			if (unlocked[i + 6])
				batch.draw(stageLogo, rowDownRects[i].x, rowDownRects[i].y, rowDownRects[i].width,
						rowDownRects[i].height);
			else
				batch.draw(lss.locked, rowDownRects[i].x, rowDownRects[i].y, rowDownRects[i].width,
						rowDownRects[i].height);

			// Zahl
			batch.draw(stageNrRegion, offsetXzahlen + i * LEVEL_X_TO_LEVEL,
					LEVEL_Y_ROW_DOWN - 1, ZAHL_WIDTH, ZAHL_HEIGHT);

			// Strich
			batch.draw(strichRegions[i + 6], offsetXzahlen + i * LEVEL_X_TO_LEVEL + 1,
					LEVEL_Y_ROW_DOWN - 1, STRICH_WIDTH, ZAHL_HEIGHT);

		}
		// Arrows are drawn only while the camera rests; page 1 gets no left arrow and page 4 no
		// right one, matching the checks in handleInput.
		if (lss.currentMode == LevelSelectionScreen.MODE_READY) {

			if (stageNr != 1)
				pfeilLinks.draw(batch);
			if (stageNr != 4)
				pfeilRechts.draw(batch);
		}
	}

	public void handleInput(Vector3 touchCam) {

		// Arrows are tested before level symbols. The stageNr checks stop a tap where the undrawn
		// arrow of the first or last page would be from starting a scroll past the end of the
		// stage list.
		if (stageNr != 4 && pfeilRechts.getBoundingRectangle().contains(touchCam.x, touchCam.y)) {

			lss.transferRight();

		} else if (stageNr != 1 && pfeilLinks.getBoundingRectangle().contains(touchCam.x, touchCam.y)) {
			lss.transferLeft();

		} else {

			for (int i = 0; i < rowUpRects.length; i++) {

				if (rowUpRects[i].contains(touchCam.x, touchCam.y)) {

					// A locked level ends handling outright. An unlocked one passes the stage and
					// the 1-based level to the pre-level screen before switching to it. Columns
					// are 8 apart with 5-wide symbols and rows 7 apart with 5-high ones, so at
					// most one rectangle contains the point.
					if (!unlocked[i])
						return;

					MarbleMania2Game.preLevelScreen.stage = this.stageNr;
					MarbleMania2Game.preLevelScreen.level = i + 1; // notation

					lss.game.setScreen(MarbleMania2Game.preLevelScreen);
				}

			}

			for (int i = 0; i < rowDownRects.length; i++) {

				if (rowDownRects[i].contains(touchCam.x, touchCam.y)) {

					if (!unlocked[i + 6])
						return;

					MarbleMania2Game.preLevelScreen.stage = this.stageNr;
					// Bottom-row index 0 is level 7, hence i + 7.
					MarbleMania2Game.preLevelScreen.level = i + 7; // notation

					lss.game.setScreen(MarbleMania2Game.preLevelScreen);

				}
			}
		}
	}

	// checkt, ob das jeweils vorherige Level besiegt wurde
	public void updateLockedLevels() {

		// Index i stands for level i + 1, so hasHighscore(stageNr, i) asks about the level just
		// before it: level 6 (index 5) opens once level 5 has a highscore. Level 1 of stage 1 is
		// always open; level 1 of a later stage needs level 12 of the stage before.
		for (int i = 0; i < unlocked.length; i++) {

			if (i == 0) {
				if (stageNr == 1)
					unlocked[i] = true;
				else
					unlocked[i] = MarbleMania2Game.highscores.hasHighscore(stageNr - 1, 12);
			}

			else
				unlocked[i] = MarbleMania2Game.highscores.hasHighscore(stageNr, i);
		}
	}
}
