package com.dalvefen.calme;

import com.dalvefen.calme.presenter.AppPresenter;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

/** Base of the tests that run the program: it starts before each test and stops after it. */
abstract class ProgramTest {

	protected AppPresenter app;

	@BeforeEach
	void startProgram() {
		app = GuiTest.start();
	}

	@AfterEach
	void stopProgram() {
		GuiTest.stop(app);
	}
}
