/*
 * Robolectric tests that check the generated R class against the loaded application resources.
 * Each nested R type's public fields are read by reflection as ids and resolved through the shared
 * Resources and Context. The tests check type and entry names, non-empty strings and arrays,
 * ordered padding sizes, loadable drawables, and that each view id appears in some inflated
 * layout.
 */
package com.braronia.impression;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Loads target/impression.ap_ in the Android host and resolves every id that R declares. */
@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final Resources resources = context.getResources();

    /**
     * The fields are static, so the receiver passed to getInt is null.
     */
    private static int id(Field field) throws IllegalAccessException {
        return field.getInt(null);
    }

    @Test
    public void eachIdNamesTheResourceOfItsTypeAndName() throws Exception {
        int count = 0;
        for (Class<?> type : R.class.getDeclaredClasses()) {
            for (Field field : type.getFields()) {
                assertEquals(type.getSimpleName(), resources.getResourceTypeName(id(field)));
                assertEquals(field.getName(), resources.getResourceEntryName(id(field)));
                count++;
            }
        }
        // This is the total across all nested R types, so adding or removing any resource requires
        // updating it.
        assertEquals(220, count);
    }

    @Test
    public void eachStringHasText() throws Exception {
        for (Field field : R.string.class.getFields()) {
            assertFalse(field.getName(), resources.getString(id(field)).isEmpty());
        }
    }

    @Test
    public void eachArrayHasItems() throws Exception {
        for (Field field : R.array.class.getFields()) {
            assertTrue(field.getName(), resources.getStringArray(id(field)).length > 0);
        }
    }

    @Test
    public void dimensAreSizesFromSmallToLarge() {
        float small = resources.getDimension(R.dimen.padding_small);
        float medium = resources.getDimension(R.dimen.padding_medium);
        // Small must be positive and strictly below medium, while large may equal medium.
        assertTrue(small > 0);
        assertTrue(small < medium);
        assertTrue(medium <= resources.getDimension(R.dimen.padding_large));
    }

    @Test
    public void eachDrawableLoads() throws Exception {
        for (Field field : R.drawable.class.getFields()) {
            assertNotNull(field.getName(), context.getDrawable(id(field)));
        }
    }

    @Test
    public void eachLayoutInflatesAndHoldsEachViewId() throws Exception {
        LayoutInflater inflater = LayoutInflater.from(context);
        List<View> layouts = new ArrayList<>();
        for (Field field : R.layout.class.getFields()) {
            // Each layout is inflated with no parent and kept, so that ids can then be searched
            // across all of them.
            layouts.add(inflater.inflate(id(field), null));
        }
        for (Field field : R.id.class.getFields()) {
            boolean found = false;
            for (View layout : layouts) {
                // An id passes if any one layout holds it, and the or-assignment keeps checking
                // the remaining layouts after a match.
                found |= layout.findViewById(id(field)) != null;
            }
            assertTrue(field.getName(), found);
        }
    }
}
