// Stand-in for Bukkit's scheduler: tasks of the main thread run by tick, asynchronous ones on other threads.

package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {

	private record Task(long due, Runnable task) {
	}

	private final List<Task> tasks = new ArrayList<>();
	private final List<Future<?>> running = new ArrayList<>();
	private final ExecutorService async = Executors.newCachedThreadPool(runnable -> {
		Thread thread = new Thread(runnable, "Async task");
		thread.setDaemon(true);
		return thread;
	});
	private long currentTick;

	/**
	 * The plugin argument is ignored here; Bukkit rejects a null or disabled plugin.
	 */
	public synchronized void runTaskLater(JavaPlugin plugin, Runnable task, long delay) {
		tasks.add(new Task(currentTick + Math.max(1, delay), task));
	}

	public synchronized void runTaskAsynchronously(JavaPlugin plugin, Runnable task) {
		running.add(async.submit(() -> {
			try {
				task.run();
			} catch (Throwable t) {
				t.printStackTrace();
			}
		}));
	}

	// One tick of the main thread: runs the tasks that are due
	public void tick() {
		List<Runnable> due = new ArrayList<>();
		synchronized (this) {
			currentTick++;
			tasks.removeIf(task -> task.due() <= currentTick && due.add(task.task()));
		}
		for (Runnable task : due) {
			try {
				task.run();
			} catch (Throwable t) {
				t.printStackTrace();
			}
		}
	}

	// Waits for the asynchronous tasks and runs the ticks of those due next, until none is left
	public void settle() {
		while (true) {
			List<Future<?>> wait;
			synchronized (this) {
				wait = new ArrayList<>(running);
				running.clear();
				if (wait.isEmpty() && tasks.stream().noneMatch(task -> task.due() <= currentTick + 1))
					return;
			}
			for (Future<?> future : wait) {
				try {
					future.get();
				} catch (Exception e) {
					throw new IllegalStateException(e);
				}
			}
			tick();
		}
	}
}
