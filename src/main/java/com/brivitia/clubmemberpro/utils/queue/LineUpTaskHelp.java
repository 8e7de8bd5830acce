package com.brivitia.clubmemberpro.utils.queue;

import java.util.Iterator;
import java.util.LinkedList;

/**
 * The app-wide queue that runs its tasks one after another, in the order they were added: the
 * listener gets the first task through exNextTask, and only exOk for it moves the queue on to the
 * next one. When exOk leaves the queue empty, the listener gets noTask. A task that never gets
 * exOk keeps the queue where it is.
 */
public class LineUpTaskHelp<T extends ConsumptionTask> {
    private static LineUpTaskHelp<?> instance;

    private final LinkedList<T> taskList = new LinkedList<>();
    private OnTaskListener<T> onTaskListener;

    private LineUpTaskHelp() {
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T extends ConsumptionTask> LineUpTaskHelp<T> getInstance() {
        if (instance == null) {
            instance = new LineUpTaskHelp<T>();
        }
        return (LineUpTaskHelp<T>) instance;
    }

    public void setOnTaskListener(OnTaskListener<T> onTaskListener) {
        this.onTaskListener = onTaskListener;
    }

    /**
     * Queues the task; it starts at once when the queue was idle.
     */
    public synchronized void addTask(T task) {
        taskList.add(task);
        if (taskList.size() == 1 && onTaskListener != null) {
            onTaskListener.exNextTask(task);
        }
    }

    /**
     * Marks the task done, and hands on the next one or reports that none is left.
     */
    public synchronized void exOk(T task) {
        taskList.remove(task);
        if (onTaskListener == null) {
            return;
        }
        if (taskList.isEmpty()) {
            onTaskListener.noTask();
        } else {
            onTaskListener.exNextTask(taskList.getFirst());
        }
    }

    /**
     * Drops every queued task of the batch planNo.
     */
    public synchronized void deletePlanNoAll(String planNo) {
        Iterator<T> iterator = taskList.iterator();
        while (iterator.hasNext()) {
            if (planNo.equals(iterator.next().getPlanNo())) {
                iterator.remove();
            }
        }
    }

    public interface OnTaskListener<T> {
        void exNextTask(T task);

        void noTask();
    }
}
