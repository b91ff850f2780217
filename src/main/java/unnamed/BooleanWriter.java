/*
 * Field encoder that casts the value to Boolean and adds it to the EncoderContext given as the
 * second argument.
 */
package unnamed;

import java.io.IOException;

public final class BooleanWriter implements FieldEncoder {
    @Override
    public void write(Object obj, Object obj2) throws IOException {
        ((EncoderContext) obj2).add((Boolean) obj);
    }
}
