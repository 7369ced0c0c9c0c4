/*
 * Robolectric test that draws the drawable under test into a 40x40 bitmap and checks what it then
 * reports: a padding of 3 on every side, a stroke width of 4, translucent opacity and
 * statefulness. setState must return false for focused and true for pressed, the one non-default
 * state in the tint list, and a draw after that must leave a new shader on the paint.
 */
package com.google.android.material.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Shader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GradientRingTest {

    @Test
    public void ringDrawsAndTakesTheTintOfItsState() {
        a_2 ring = new a_2();
        ring.c(Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW);
        ring.k(3f);
        ring.a(new ColorStateList(new int[][]{{android.R.attr.state_pressed}, {}}, new int[]{0x80FFFFFF, 0x40000000}));
        ring.setBounds(0, 0, 40, 40);
        ring.setRotation(45f);
        Canvas canvas = new Canvas(Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888));
        ring.draw(canvas);
        // Held so that assertNotSame can compare it by identity after the pressed draw; the check
        // is on the object, not its colours.
        Shader first = ring.paint.getShader();

        Rect padding = new Rect();
        assertTrue(ring.getPadding(padding));
        assertEquals(new Rect(3, 3, 3, 3), padding);
        assertEquals(4f, ring.paint.getStrokeWidth(), 0.01f);
        assertEquals(PixelFormat.TRANSLUCENT, ring.getOpacity());
        assertTrue(ring.isStateful());
        assertFalse(ring.setState(new int[]{android.R.attr.state_focused}));
        assertTrue(ring.setState(new int[]{android.R.attr.state_pressed}));
        ring.draw(canvas);
        assertNotSame(first, ring.paint.getShader());
    }
}
