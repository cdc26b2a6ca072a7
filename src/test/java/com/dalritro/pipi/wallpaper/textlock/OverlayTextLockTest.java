/*
 * Drives PatternHelper in its two modes with lists of cell indexes: validateForSetting takes two
 * drawings and sets isSecondMatched when they agree, and validateForChecking compares one drawing
 * with the saved pattern, tracking unlock success and the locked state. Every state passed to the
 * callback is appended to states, so each test can assert the exact sequence. Checking always uses
 * a fresh PatternHelper, so the pattern saved by the setting helper must outlive that instance.
 */
package com.dalritro.pipi.wallpaper.textlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.dalritro.pipi.wallpaper.textlock.utils.PatternHelper;
import com.dalritro.pipi.wallpaper.textlock.widget.LockViewState;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import kotlin.Unit;

/** overlay part: the text lock's pattern is set by drawing it twice, then unlocks only with the same pattern. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OverlayTextLockTest {
    /**
     * JUnit makes a new test instance per test method, so this list starts empty each time and is
     * shared by every helper within one test.
     */
    private final List<LockViewState> states = new ArrayList<>();

    private void set(PatternHelper helper, Integer... cells) {
        // The callback is a Kotlin function type returning Unit, so the Java lambda has to return
        // Unit.INSTANCE.
        helper.validateForSetting(Arrays.asList(cells), s -> { states.add(s); return Unit.INSTANCE; });
    }

    private void check(PatternHelper helper, Integer... cells) {
        helper.validateForChecking(Arrays.asList(cells), s -> { states.add(s); return Unit.INSTANCE; });
    }

    @Test
    public void patternSetTwiceThenChecked() {
        PatternHelper setter = new PatternHelper();
        set(setter, 0, 4, 8);
        set(setter, 0, 4, 8);
        assertTrue(setter.isSecondMatched());

        PatternHelper lock = new PatternHelper();
        check(lock, 0, 4, 8);
        assertTrue(lock.isUnlockSuccess());
        assertEquals(Arrays.asList(LockViewState.FINISH_DRAW_LINE_FOR_FIRST,
                LockViewState.FINISH_DRAW_LINE_FOR_SECOND, LockViewState.FINISH_UNLOCK), states);
    }

    @Test
    public void secondDrawingThatDiffersIsNotSaved() {
        PatternHelper setter = new PatternHelper();
        set(setter, 0, 1, 2);
        set(setter, 0, 1, 5);
        assertEquals(LockViewState.ERROR_DRAW_LINE_FOR_SECOND, states.get(1));
        assertFalse(setter.isSecondMatched());

        // A fresh checker rejects 0, 1, 5: the unmatched second drawing was not saved as the
        // pattern.
        check(new PatternHelper(), 0, 1, 5);
        assertEquals(LockViewState.ERROR_UNLOCK, states.get(2));
    }

    @Test
    public void wrongOrShortPatternsCountAsErrorsAndLock() {
        PatternHelper setter = new PatternHelper();
        set(setter, 3, 4);
        set(setter, 3, 4);
        PatternHelper lock = new PatternHelper();
        // The saved cells in reverse order count as wrong: order matters. One failure does not yet
        // lock.
        check(lock, 4, 3);
        assertFalse(lock.isLocked());
        // A single cell is too short; it adds no state but counts as a failure, and after this
        // second failure the helper is locked.
        check(lock, 7);
        assertTrue(lock.isLocked());
        // the short one reports nothing; it only counts
        assertEquals(LockViewState.ERROR_UNLOCK, states.get(states.size() - 1));
        // Three states: one from each setting drawing and one ERROR_UNLOCK from the reversed
        // check.
        assertEquals(3, states.size());
    }
}
