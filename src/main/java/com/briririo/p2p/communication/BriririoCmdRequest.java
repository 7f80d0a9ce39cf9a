/*
 * Turns a command interface into a working object. The Builder supplies the P2P wrapper, and
 * createRequest returns a dynamic proxy for the interface. Each call on that proxy goes through
 * handleInvocation, which builds a BriririoFrameworkMethod for the called method and invokes it
 * with the call's arguments to produce the call object.
 */
package com.briririo.p2p.communication;

import com.briririo.p2p.tutk.BaseP2pWrapper;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class BriririoCmdRequest {
    public BaseP2pWrapper baseP2pWrapper;

    private BriririoCmdRequest(BaseP2pWrapper baseP2pWrapper) {
        this.baseP2pWrapper = baseP2pWrapper;
    }

    public static BriririoMethod<?> loadMethod(Method method, BaseP2pWrapper baseP2pWrapper) {
        return BriririoFrameworkMethod.create(method, baseP2pWrapper);
    }

    /**
     * A new method object is created on every call; nothing is cached between invocations.
     */
    private Object handleInvocation(Object proxy, Method method, Object[] args) {
        BriririoMethod<?> serviceMethod = loadMethod(method, baseP2pWrapper);
        return serviceMethod.invoke(args);
    }

    /**
     * Create an implementation of the API endpoints defined by the {@code service} interface.
     */
    @SuppressWarnings("unchecked")
    public <T> T createRequest(final Class<T> service) {
        // Proxy.newProxyInstance accepts only interfaces, and rejecting inherited interfaces means
        // every proxied method comes from service itself.
        if (!service.isInterface()) {
            throw new IllegalArgumentException("API declarations must be interfaces.");
        }
        if (service.getInterfaces().length > 0) {
            throw new IllegalArgumentException("API interfaces must not extend other interfaces.");
        }

        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service},
                (proxy, method, args) -> handleInvocation(proxy, method, args));
    }

    public static class Builder {
        public BaseP2pWrapper baseP2pWrapper;

        public Builder() {
        }

        public Builder setBaseP2pWrapper(BaseP2pWrapper baseP2pWrapper) {
            this.baseP2pWrapper = baseP2pWrapper;
            return this;
        }

        public BriririoCmdRequest build() {
            return new BriririoCmdRequest(baseP2pWrapper);
        }

    }

}
