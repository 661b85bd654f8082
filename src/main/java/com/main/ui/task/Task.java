package com.main.ui.task;

/**
 * One step of a task loop: the loop runs execute() on each task whose activate() is true.
 */
public interface Task {

	/** True when the browser shows this task's page or state. */
	boolean activate();

	/** Does this task's one step. */
	void execute();
}
