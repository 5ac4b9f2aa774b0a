/*
 * Unit tests pinning the generated build configuration to a fixed release identity, and checking
 * that every generated resource id is unique, in the app package and grouped by type byte per
 * resource kind.
 */
package dev.bririvik.jabronidude.fartiswin;

import static org.junit.Assert.*;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import org.junit.Test;

public class ConstantsTest {
    @Test
    public void buildIdentity() {
        // Both generated classes must sit in the package named by the application id.
        assertEquals(BuildConfig.class.getPackage().getName(), BuildConfig.APPLICATION_ID);
        assertEquals(R.class.getPackage().getName(), BuildConfig.APPLICATION_ID);
        assertEquals(2, BuildConfig.VERSION_CODE);
        assertEquals("0.0.2", BuildConfig.VERSION_NAME);
        assertEquals("release", BuildConfig.BUILD_TYPE);
        assertFalse(BuildConfig.DEBUG);
    }

    @Test
    public void resourceIds() throws IllegalAccessException {
        Set<Integer> ids = new HashSet<>();
        Map<Integer, Class<?>> owners = new HashMap<>();
        Class<?>[] kinds = R.class.getDeclaredClasses();
        assertTrue(kinds.length > 0);
        for (Class<?> kind : kinds) {
            Field[] fields = kind.getDeclaredFields();
            assertTrue(kind.getSimpleName(), fields.length > 0);
            // The first field sets the kind's type byte, which the inner loop then requires of
            // every field.
            int type = (fields[0].getInt(null) >> 16) & 0xff;
            // A non-null previous owner means two kinds share one type byte.
            assertNull(kind.getSimpleName(), owners.put(type, kind));
            for (Field field : fields) {
                int id = field.getInt(null);
                assertTrue(field.getName(), ids.add(id));
                // Ids have the form 0xPPTTEEEE, with 0x7f as the app package byte.
                assertEquals(field.getName(), 0x7f, id >>> 24);
                assertEquals(field.getName(), type, (id >> 16) & 0xff);
            }
        }
    }
}
