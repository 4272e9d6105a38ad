package com.dalvefen.calme;

import com.dalvefen.calme.presenter.AppPresenter;

import java.io.File;

import javax.swing.SwingUtilities;

/**
 * Starts the program; an optional argument names a .cme file to open.
 */
public class Calme {

	public static void main(final String[] args) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				if (args.length > 0)
					new AppPresenter(new File(args[0]));
				else
					new AppPresenter();
			}
		});
	}
}
