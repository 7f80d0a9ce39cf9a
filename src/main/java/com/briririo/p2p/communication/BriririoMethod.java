package com.briririo.p2p.communication;

/**
 * Turns the arguments of one service method into its call.
 */
public abstract class BriririoMethod<T extends BriririoCall<?>> {

    /**
     * args holds one entry per parameter of the service method, in declared order.
     */
    public abstract T invoke(Object[] args);
}
