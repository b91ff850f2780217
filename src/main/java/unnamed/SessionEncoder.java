/*
 * Encoder that writes a crash-report session as eleven named fields through a FieldWriter. The
 * field descriptors are created once in the static initializer and shared by every call to the
 * singleton. encode reads each value from the Session and writes it under its descriptor in a
 * fixed order.
 */
package unnamed;

import java.io.IOException;

public final class SessionEncoder implements ObjectEncoder {
	/**
	 * INSTANCE is created before the descriptors are assigned, which works only while the
	 * constructor does not read them.
	 */
	public static final SessionEncoder INSTANCE = new SessionEncoder();
	public static final FieldDescriptor generatorKey;
	public static final FieldDescriptor identifierKey;
	public static final FieldDescriptor startedAtKey;
	public static final FieldDescriptor endedAtKey;
	public static final FieldDescriptor crashedKey;
	public static final FieldDescriptor appKey;
	public static final FieldDescriptor userKey;
	public static final FieldDescriptor osKey;
	public static final FieldDescriptor deviceKey;
	public static final FieldDescriptor eventsKey;
	public static final FieldDescriptor generatorTypeKey;

	static {
		generatorKey = FieldDescriptor.of("generator");
		identifierKey = FieldDescriptor.of("identifier");
		startedAtKey = FieldDescriptor.of("startedAt");
		endedAtKey = FieldDescriptor.of("endedAt");
		crashedKey = FieldDescriptor.of("crashed");
		appKey = FieldDescriptor.of("app");
		userKey = FieldDescriptor.of("user");
		osKey = FieldDescriptor.of("os");
		deviceKey = FieldDescriptor.of("device");
		eventsKey = FieldDescriptor.of("events");
		generatorTypeKey = FieldDescriptor.of("generatorType");
	}

	@Override
	public final void encode(Object obj, Object obj2) throws IOException {
		// Both casts throw ClassCastException if the caller passes other types.
		Sessions.Session session = (Sessions.Session) obj;
		FieldWriter fieldWriter = (FieldWriter) obj2;
		fieldWriter.writeObject(generatorKey, session.getGenerator());
		// The identifier is written as bytes in Sessions.CHARSET, not as a string.
		fieldWriter.writeObject(identifierKey, session.getIdentifier().getBytes(Sessions.CHARSET));
		// startedAt goes through writeLong, while endedAt uses writeObject, so a null end time is
		// passed to the writer as an object rather than unboxed.
		fieldWriter.writeLong(startedAtKey, session.getStartedAt());
		fieldWriter.writeObject(endedAtKey, session.getEndedAt());
		fieldWriter.writeBoolean(crashedKey, session.isCrashed());
		fieldWriter.writeObject(appKey, session.getApp());
		fieldWriter.writeObject(userKey, session.getUser());
		fieldWriter.writeObject(osKey, session.getOs());
		fieldWriter.writeObject(deviceKey, session.getDevice());
		fieldWriter.writeObject(eventsKey, session.getEvents());
		// generatorType is written last, as an int.
		fieldWriter.writeInt(generatorTypeKey, session.getGeneratorType());
	}
}
