/*
 * Replaces Gdx.app with a proxy whose postRunnable runs the runnable at once on the calling
 * thread, while every other method does nothing.
 */
package com.talsano.mysticheroes.google.network;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * Test Gdx.app that runs posted runnables at once, on the posting thread.
 */
final class ImmediateApp {
	private ImmediateApp() {
	}

	static void install() {
		Gdx.app = (Application) Proxy.newProxyInstance(Application.class.getClassLoader(),
				new Class<?>[] { Application.class }, new InvocationHandler() {
					@Override
					public Object invoke(Object proxy, Method method, Object[] args) {
						if (method.getName().equals("postRunnable")) {
							((Runnable) args[0]).run();
							return null;
						}
						// Primitive returns get false or zero, because a proxy that returns null
						// for a boolean, int or long method throws instead.
						Class<?> t = method.getReturnType();
						if (t == boolean.class) return false;
						if (t == int.class) return 0;
						if (t == long.class) return 0L;
						return null;
					}
				});
	}
}
