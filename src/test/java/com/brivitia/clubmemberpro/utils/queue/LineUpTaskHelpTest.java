/*
 * Drives the LineUpTaskHelp singleton with ConsumptionTasks of plan "No965". exNextTask records
 * each start and keeps the task in current so the test can report it done with exOk. noTask
 * records "done" and drops the plan. Because the queue outlives each test, @After drops the plan
 * too.
 */
package com.brivitia.clubmemberpro.utils.queue;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Test;

/** Picked photos are uploaded one at a time in pick order; a failed upload holds the queue. */
public class LineUpTaskHelpTest {

  /**
   * getInstance returns a shared queue whose contents persist between tests unless the plan is
   * deleted.
   */
  private final LineUpTaskHelp<ConsumptionTask> queue = LineUpTaskHelp.getInstance();
  private final List<String> events = new ArrayList<>();
  private ConsumptionTask current;

  private void listen() {
    queue.setOnTaskListener(new LineUpTaskHelp.OnTaskListener<ConsumptionTask>() {
      @Override
      public void exNextTask(ConsumptionTask task) {
        current = task;
        events.add("upload " + task.getFilePath());
      }

      @Override
      public void noTask() {
        events.add("done");
        // Dropping the finished batch lets a later add start at once, as the first test checks
        // with d.jpg.
        queue.deletePlanNoAll("No965");
      }
    });
  }

  private void add(String path) {
    ConsumptionTask task = new ConsumptionTask();
    task.setTaskNo(path);
    task.setPlanNo("No965");
    task.setFilePath(path);
    queue.addTask(task);
  }

  @After
  public void clear() {
    queue.deletePlanNoAll("No965");
  }

  @Test
  public void uploadsRunOneAfterAnotherInPickOrder() {
    listen();
    add("a.jpg");
    add("b.jpg");
    add("c.jpg");
    // Only the first task starts; the other two wait for it.
    assertEquals(List.of("upload a.jpg"), events);

    // Each exOk finishes the current task, and exNextTask updates current to the next one before
    // the following call.
    queue.exOk(current);
    queue.exOk(current);
    queue.exOk(current);
    assertEquals(List.of("upload a.jpg", "upload b.jpg", "upload c.jpg", "done"), events);

    add("d.jpg");
    assertEquals("upload d.jpg", events.get(events.size() - 1));
  }

  @Test
  public void failedUploadHoldsTheQueueUntilItsBatchIsDropped() {
    listen();
    add("a.jpg");
    add("b.jpg");
    // The upload of a.jpg failed: no exOk, so b.jpg and later picks wait.
    add("c.jpg");
    assertEquals(List.of("upload a.jpg"), events);

    // Dropping the plan discards the stuck a.jpg and the waiting b.jpg and c.jpg, so d.jpg starts
    // immediately.
    queue.deletePlanNoAll("No965");
    add("d.jpg");
    assertEquals(List.of("upload a.jpg", "upload d.jpg"), events);
  }
}
