// Stand-in for the FancyShowCaseView library: shows its showcase views one after another.
package me.toptas.fancyshowcase;

import java.util.LinkedList;
import java.util.Queue;

public class FancyShowCaseQueue {
    private final Queue<FancyShowCaseView> queue = new LinkedList<>();
    private FancyShowCaseView current;

    public FancyShowCaseQueue add(FancyShowCaseView view) {
        queue.add(view);
        return this;
    }

    public void show() {
        current = queue.poll();
        if (current == null) return;
        current.onDismiss = this::show;
        current.show();
    }

    public void cancel(boolean hideCurrent) {
        queue.clear();
        if (hideCurrent && current != null) current.hide();
        current = null;
    }
}
