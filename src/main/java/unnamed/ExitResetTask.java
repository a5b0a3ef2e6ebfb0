package unnamed;

import java.util.TimerTask;

/**
 * Runs once, 2000 ms after a first back press, clearing the pending exit.
 */
final class ExitResetTask extends TimerTask {
	@Override
	public void run() {
		ExitHelper.exitPending = false;
	}
}
