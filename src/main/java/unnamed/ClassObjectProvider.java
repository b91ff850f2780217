/*
 * Stateless shared singleton supplier; invoke returns Object.class on every call.
 */
package unnamed;

import kotlin.reflect.jvm.internal.KClassImpl;

public final class ClassObjectProvider implements ValueSupplier {
	public static final ClassObjectProvider INSTANCE = new ClassObjectProvider();

	@Override
	public final Object invoke() {
		DelegatedProperty<Object>[] properties = KClassImpl.a.o;
		return Object.class;
	}
}
