/*
 * Builds a whole game for tests without a window. A headless libGDX application is created only to
 * set up Gdx.app, files and preferences; Gdx.gl and Gdx.graphics are then replaced by mocks, and
 * the game's create is called by hand. Tests advance time with run, which renders once per fixed
 * frame, and touch screens through tap. Gdx and the game's screens are static, so each new
 * instance replaces what the previous one left.
 */
package com.lorvitec.games.marblemania;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import java.nio.IntBuffer;
import java.util.UUID;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.graphics.GL20;
import com.lorvitec.games.marblemania.desktop.LoggingAndroidHandler;

/**
 * The game as the desktop launcher creates it, on the headless backend: an 800 x 480 window,
 * a GL20 mock, frames of 1/60 s, and preferences in a new folder (under the build's user.home)
 * for each game.
 */
public class HeadlessGame {
	public static final float FRAME = 1 / 60f;

	public final MarbleMania2Game game;
	public final String prefsDir;
	public final GL20 gl = mock(GL20.class);

	public HeadlessGame() {
		this(".prefs/" + UUID.randomUUID() + "/");
	}

	/** Starts a game whose preferences are kept in prefsDir, as a later start would find them. */
	public HeadlessGame(String prefsDir) {
		this.prefsDir = prefsDir;
		HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
		// A negative rate keeps the headless loop from ever calling render, so only the test
		// decides when frames happen.
		config.updatesPerSecond = -1;
		config.preferencesDirectory = prefsDir;
		new HeadlessApplication(new ApplicationAdapter() {}, config);

		// Nonzero handles, because libGDX treats a shader handle of 0 as a failed creation.
		when(gl.glCreateShader(anyInt())).thenReturn(1);
		when(gl.glCreateProgram()).thenReturn(1);
		// Writes 1 into the buffer only for the status being asked about (compile for shaders,
		// link for programs), so every shader counts as compiled and linked. Other queries leave
		// the buffer untouched.
		doAnswer(inv -> status(inv.getArgument(1), GL20.GL_COMPILE_STATUS, inv.getArgument(2)))
				.when(gl).glGetShaderiv(anyInt(), anyInt(), any(IntBuffer.class));
		doAnswer(inv -> status(inv.getArgument(1), GL20.GL_LINK_STATUS, inv.getArgument(2)))
				.when(gl).glGetProgramiv(anyInt(), anyInt(), any(IntBuffer.class));
		Graphics graphics = mock(Graphics.class);
		when(graphics.getWidth()).thenReturn(800);
		when(graphics.getHeight()).thenReturn(480);
		when(graphics.getDeltaTime()).thenReturn(FRAME);
		when(graphics.getGL20()).thenReturn(gl);
		// Set after the headless application is created, because it installs its own Gdx.gl and
		// Gdx.graphics, which would otherwise replace these mocks.
		Gdx.gl = Gdx.gl20 = gl;
		Gdx.graphics = graphics;

		game = new MarbleMania2Game(new LoggingAndroidHandler());
		game.create();
	}

	private static Object status(int pname, int wanted, IntBuffer params) {
		if (pname == wanted)
			params.put(0, 1);
		return null;
	}

	/** Runs the game's render for the given seconds of frames. */
	public void run(float seconds) {
		// The time is summed in float, so a run takes about seconds / FRAME frames: run(1) renders
		// 60 or 61.
		for (float t = 0; t < seconds; t += FRAME)
			game.render();
	}

	/** From the splash through the intro to the main menu. */
	public HeadlessGame toMainMenu() {
		// Covers the splash, which StartTest shows ends between 1.4 and 1.6 s, and the intro's 1.5
		// s, with some margin.
		run(3.2f);
		return this;
	}

	/** Renders a frame, as one is always drawn before a touch, then touches (x, y) in window pixels. */
	public void tap(InputProcessor input, int x, int y) {
		game.render();
		input.touchDown(x, y, 0, 0);
		input.touchUp(x, y, 0, 0);
	}
}
