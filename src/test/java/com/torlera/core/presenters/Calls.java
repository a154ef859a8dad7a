/*
 * Any number of interface fakes can share one call log: fake() wraps a Calls in a JDK dynamic
 * proxy, so every call on that interface reaches invoke. invoke records the method name and
 * arguments in two parallel lists and returns the preset answer or a zero or null default. Tests
 * read calls back through called() and last(), and clear() starts a new phase. Answers are keyed
 * by method name only, so overloads share one answer and the arguments never affect it.
 */
package com.torlera.core.presenters;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Fake of any interface: records each call with its arguments and answers from a preset map.
 */
final class Calls implements InvocationHandler {
    /**
     * Parallel to args: index i of both lists describes the i-th recorded call.
     */
    final List<String> names = new ArrayList<>();
    private final List<Object[]> args = new ArrayList<>();
    final Map<String, Object> answers = new HashMap<>();

    static <T> T fake(Class<T> type, Calls calls) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, calls));
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] arguments) {
        // The proxy also routes equals, hashCode and toString here; they are answered by identity
        // and left unrecorded, so collections or logging that touch the fake do not add entries to
        // names.
        if (method.getDeclaringClass() == Object.class) {
            switch (method.getName()) {
                case "equals": return proxy == arguments[0];
                case "hashCode": return System.identityHashCode(proxy);
                default: return method.getDeclaringClass().getSimpleName() + " fake";
            }
        }
        names.add(method.getName());
        // Calls without arguments arrive with null, so an empty array is stored instead and last()
        // never returns null.
        args.add(arguments == null ? new Object[0] : arguments);
        if (answers.containsKey(method.getName())) {
            return answers.get(method.getName());
        }
        // Unanswered calls get false, 0 or 0L for these primitive returns, since a null there
        // would make the proxy throw; every other type, including void, gets null.
        Class<?> type = method.getReturnType();
        if (type == boolean.class) return false;
        if (type == int.class) return 0;
        if (type == long.class) return 0L;
        return null;
    }

    /**
     * Answers are kept, so a test can check only the calls of a later phase while keeping its
     * setup.
     */
    void clear() {
        names.clear();
        args.clear();
    }

    boolean called(String name) {
        return names.contains(name);
    }

    /** Arguments of the last call of that name; fails the test when there was none. */
    Object[] last(String name) {
        // Scans backwards so the most recent matching call wins.
        for (int i = names.size() - 1; i >= 0; i--) {
            if (names.get(i).equals(name)) {
                return args.get(i);
            }
        }
        throw new AssertionError("no call of " + name + " in " + names);
    }
}
