package com.dalvefen.calme;

import com.dalvefen.calme.presenter.AppPresenter;
import com.dalvefen.calme.presenter.DocumentPresenter;

import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.Robot;
import java.awt.Window;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragSource;
import java.awt.event.InputEvent;
import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Helpers for the GUI tests: run code on the event thread, flush its queue, find components,
 * and answer the modal dialogs the program opens.
 */
public final class GuiTest {

	private GuiTest() {
	}

	public static <T> T edt(Callable<T> c) {
		if (SwingUtilities.isEventDispatchThread()) {
			try {
				return c.call();
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}
		AtomicReference<T> result = new AtomicReference<>();
		AtomicReference<Throwable> error = new AtomicReference<>();
		try {
			SwingUtilities.invokeAndWait(() -> {
				try {
					result.set(c.call());
				} catch (Throwable t) {
					error.set(t);
				}
			});
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		if (error.get() != null)
			throw new RuntimeException(error.get());
		return result.get();
	}

	public static void edt(Runnable r) {
		edt(() -> {
			r.run();
			return null;
		});
	}

	/** Lets the event queue run everything posted so far, including what that posts. */
	public static void flush() {
		for (int i = 0; i < 3; i++)
			edt(() -> {
			});
	}

	/** Waits for a condition that another thread makes true, flushing the event queue. */
	public static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 20000;
		while (!edt(condition::getAsBoolean)) {
			if (System.currentTimeMillis() > end)
				throw new AssertionError("condition not met in time");
			Thread.onSpinWait();
		}
	}

	public static <T> List<T> findAll(Component root, Class<T> type) {
		List<T> list = new ArrayList<>();
		if (type.isInstance(root))
			list.add(type.cast(root));
		if (root instanceof Container)
			for (Component c : ((Container) root).getComponents())
				list.addAll(findAll(c, type));
		return list;
	}

	public static <T> T find(Component root, Class<T> type) {
		List<T> list = findAll(root, type);
		if (list.isEmpty())
			throw new AssertionError("no " + type.getSimpleName() + " in " + root);
		return list.get(0);
	}

	/**
	 * Answers the next modal dialog that shows: the action runs on the event thread with the
	 * dialog, and must close it. Returns the thread, which ends once the dialog has been handled.
	 */
	public static Thread answer(Consumer<JDialog> action) {
		Thread t = new Thread(() -> {
			long end = System.currentTimeMillis() + 20000;
			while (System.currentTimeMillis() < end) {
				JDialog d = edt(() -> {
					for (Window w : Window.getWindows())
						if (w instanceof JDialog && w.isShowing() && ((JDialog) w).isModal())
							return (JDialog) w;
					return null;
				});
				if (d != null) {
					edt(() -> action.accept(d));
					return;
				}
				Thread.onSpinWait();
			}
		});
		t.setDaemon(true);
		t.start();
		return t;
	}

	/** Answers the next option pane with the given value, e.g. JOptionPane.YES_OPTION. */
	public static Thread answerOption(int option) {
		return answer(d -> find(d, JOptionPane.class).setValue(option));
	}

	/** Approves the next file chooser with the given file. */
	public static Thread answerFile(File file) {
		return answer(d -> {
			JFileChooser fc = find(d, JFileChooser.class);
			fc.setSelectedFile(file);
			fc.approveSelection();
		});
	}

	/**
	 * Drags the file with the mouse from a small window onto the middle of the target, so that it
	 * arrives as a real drop through the toolkit's own drag and drop.
	 */
	public static void dropFile(File file, Component target) throws Exception {
		Transferable files = new Transferable() {
			public DataFlavor[] getTransferDataFlavors() {
				return new DataFlavor[] { DataFlavor.javaFileListFlavor };
			}

			public boolean isDataFlavorSupported(DataFlavor flavor) {
				return DataFlavor.javaFileListFlavor.equals(flavor);
			}

			public Object getTransferData(DataFlavor flavor) {
				return List.of(file);
			}
		};
		JFrame source = edt(() -> {
			JFrame f = new JFrame();
			f.setUndecorated(true);
			JLabel label = new JLabel(file.getName());
			f.add(label);
			f.setBounds(0, 0, 40, 40);
			DragSource.getDefaultDragSource().createDefaultDragGestureRecognizer(label,
					DnDConstants.ACTION_COPY, e -> e.startDrag(null, files));
			f.setVisible(true);
			return f;
		});
		try {
			waitFor(source::isShowing);
			Point to = edt(() -> {
				Point p = target.getLocationOnScreen();
				p.translate(target.getWidth() / 2, target.getHeight() / 2);
				return p;
			});
			Robot robot = new Robot();
			robot.setAutoDelay(20);
			robot.mouseMove(20, 20);
			robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
			for (int i = 1; i <= 20; i++)
				robot.mouseMove(20 + (to.x - 20) * i / 20, 20 + (to.y - 20) * i / 20);
			robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
		} finally {
			edt(source::dispose);
		}
	}

	public static void join(Thread t) {
		try {
			t.join(20000);
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
	}

	public static Object field(Object owner, String name) {
		try {
			Class<?> c = owner.getClass();
			while (c != null) {
				try {
					Field f = c.getDeclaredField(name);
					f.setAccessible(true);
					return f.get(owner);
				} catch (NoSuchFieldException e) {
					c = c.getSuperclass();
				}
			}
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
		throw new AssertionError("no field " + name);
	}

	/** Starts the program as its main class does, on the event thread. */
	public static AppPresenter start() {
		return edt(() -> new AppPresenter());
	}

	public static void stop(AppPresenter app) {
		if (app != null && field(app, "appFrame") != null)
			edt(app::cleanUp);
	}

	/** The presenter of the active document, or null on the home card. */
	@SuppressWarnings("unchecked")
	public static DocumentPresenter activeDoc(AppPresenter app) {
		return edt(() -> ((java.util.Map<Integer, DocumentPresenter>) field(app, "docPresenterMap"))
				.get((Integer) field(app, "activeDocument")));
	}

	/** Opens a new document of the given type as its home-screen thumbnail does. */
	public static DocumentPresenter newDoc(AppPresenter app, String type) {
		com.dalvefen.java.swing.MeThumbButton button = edt(() -> {
			for (com.dalvefen.java.swing.MeThumbButton b : findAll(app.getAppFrame(),
					com.dalvefen.java.swing.MeThumbButton.class))
				if (type.equals(b.getName()))
					return b;
			throw new AssertionError("no thumbnail " + type);
		});
		DocumentPresenter before = activeDoc(app);
		edt(() -> app.meThumbButtonPressed(button));
		// createDoc sets the wait cursor before it registers the document and resets it last.
		waitFor(() -> activeDoc(app) != null && activeDoc(app) != before
				&& app.getAppFrame().getCursor().getType() == java.awt.Cursor.DEFAULT_CURSOR);
		flush();
		return activeDoc(app);
	}
}
