/*
 * Runs a polling thread that forwards the latest progress value and message to a MonitorUI, always
 * through SwingUtilities.invokeLater so the UI is touched only on the event dispatch thread.
 * Worker code calls setValue and setMessage, which only store the value and raise a dirty flag.
 * The loop in run wakes every interval milliseconds and posts one update for each raised flag.
 * startMonitoring initialises the UI, hooks a cancel listener and starts the thread; the loop ends
 * on stopMonitoring or a cancel click, after which the UI is told monitoring stopped and the
 * listener is removed.
 */
package com.dalvefen.java.swing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.SwingUtilities;

/**
 * <p>Title: SimpleMonitor</p>
 * <p>Description: Periodically passes value and message changes to a
 * MonitorUI on the event dispatch thread.</p>
 */

public class SimpleMonitor implements Runnable {

    private MonitorUI ui;
    private int min;
    private int max;
    private int value;
    private String message;
    private boolean indeterminate = false;

    /**
     * Either flag ends the run loop at its next check; canceled is set by the cancel button's
     * listener and can be polled through isCanceled.
     */
    private volatile boolean stopRequested;
    private volatile boolean canceled;

    /**
     * Both flags start true so the first pass pushes the initial value and message. Each flag is
     * cleared before its update is posted, so a change that arrives meanwhile is sent on a later
     * pass.
     */
    private volatile boolean valueChanged = true;
    private volatile boolean messageChanged = true;

    /**
     * Polling period in milliseconds; stopMonitoring also waits two periods of it.
     */
    private int interval = 200;

    /**
     * Listener hooked to the cancel button for one run, kept so it can be removed when the loop
     * ends.
     */
    private ActionListener al = null;

    /**
     * Stops a second thread from starting. It is set by startMonitoring and cleared by
     * stopMonitoring and by the final task each run posts.
     */
    private volatile boolean isRunning = false;


    /**
     * The UI is initialised later on the event dispatch thread, not before the constructor
     * returns.
     */
    public SimpleMonitor(MonitorUI ui, int min, int max, int val) {
        this.ui = ui;
        this.min = min;
        this.max = max;
        this.value = val;
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                if (ui != null) {
                    ui.initializeUI(min, max, value);
                }
            }
        });
    }

    public void startMonitoring()
    {
        // A call while running does nothing. The flags are reset so a monitor can be started again
        // after a stop or a cancel.
        if (isRunning) return;
        isRunning = true;
        stopRequested = false;
        canceled = false;
        // The thread is started inside this task, after the listener is attached, so the listener
        // is in place before polling begins.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                if (ui != null) {
                    ui.initializeUI(min, max, value);
                    if (ui.getCancelButton() != null) {
                        JButton jb = ui.getCancelButton();
                        al = new ActionListener()
                        {
                            public void actionPerformed(ActionEvent e)
                            {
                                canceled = true;
                            }
                        };
                        jb.addActionListener(al);
                    }
                    ui.monitoringStarted();
                }
                new Thread(SimpleMonitor.this).start();
            }
        });
    }

    /**
     * Raises the stop flag, then blocks the caller for two intervals (400 ms at the default 200)
     * so the loop can see it; the thread is not joined.
     */
    public void stopMonitoring() {
        stopRequested = true;
        isRunning = false;
        try {
            Thread.sleep(interval * 2);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    public void setValue(int value) {
        this.value = value;
        valueChanged = true;
    }

    public void setMessage(String message)
    {
        this.message = message;
        messageChanged = true;
    }

    public void setInterval(int interval)
    {
        // Zero or negative values become 100 ms, for example setInterval(0) gives 100 and
        // setInterval(50) keeps 50.
        this.interval = interval > 0 ? interval : 100;
    }

    public boolean isCanceled()
    {
        return canceled;
    }

    /**
     * While indeterminate, the loop skips value updates but still forwards messages.
     */
    public void setIndeterminate(boolean indeterminate)
    {
        this.indeterminate = indeterminate;
        SwingUtilities.invokeLater(new Runnable() {
            public void run()
            {
                if (ui != null)
                {
                    ui.setIndeterminate(indeterminate);
                }
            }
        });
    }

    public void run() {
        while (!stopRequested && !canceled)
        {
            try
            {
                // An interrupt only cuts this sleep short; the loop goes on until a stop or cancel
                // flag is seen.
                Thread.sleep(interval);
            }
            catch (InterruptedException e1)
            {
            }
            //The UI must not be updated from this thread. invokeLater()
            //makes sure all the updating takes place in the event
            //dispatch thread.
            if (ui != null)
            {
                // Only the value current at posting time is sent, so values set and replaced
                // within one interval are never shown.
                if (!indeterminate && valueChanged)
                {
                    valueChanged = false;
                    SwingUtilities.invokeLater(new Runnable()
                    {
                        public void run()
                        {
                            ui.updateValue(value);
                        }
                    });
                }
                if (messageChanged)
                {
                    messageChanged = false;
                    SwingUtilities.invokeLater(new Runnable(){
                        public void run()
                        {
                            ui.updateMessage(message);
                        }
                    });
                }
            }
        }

        // Posted once after the loop ends, whether it ended by stop or by cancel.
        SwingUtilities.invokeLater(new Runnable()
        {
            public void run()
            {
                if (ui != null)
                {
                    ui.monitoringStopped();
                    if (ui.getCancelButton() != null)
                    {
                        if (al != null) ui.getCancelButton().removeActionListener(al);
                    }
                }
                isRunning = false;
            }
        });
    }
}
