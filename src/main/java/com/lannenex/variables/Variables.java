package com.lannenex.variables;

/**
 * The run's progress, moved only by the tasks: the customer at work (its index in the lists in
 * Constants) and how many of that customer's quantity are ordered so far.
 */
public class Variables {

    public static int customersCompleted = 0;

    public static int quantityCompleted = 0;
}
