/*
 * Plays the which-one game through its views. The test reads the round's four answers and finds
 * the right one by matching sound paths. It then taps a wrong answer and the right one, watching
 * input locking, border images and whether the round's list is replaced. The second test pauses
 * and resumes the activity to check that the round is kept.
 */
package com.norrilix.okuloncesi.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;

import com.norrilix.okuloncesi.R;
import com.norrilix.okuloncesi.model.Resource;
import com.norrilix.okuloncesi.shared.ResourceLoader;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class GameActivityTest extends AppTestBase {

    /**
     * Gives the drawable resource id the answer's background was built from, which shows its
     * border state.
     */
    private static int border(GameActivity game, int answer) {
        return shadowOf(((ImageView) game.answerViews.get(answer)).getBackground()).getCreatedFromResId();
    }

    @Test
    public void rightTapStartsANewRoundAndWrongTapKeepsTheRound() throws InterruptedException {
        MainActivity main = startAtMenu();
        Intent intent = tap(main, R.id.btnWhichOneGame);
        assertEquals(GameActivity.class.getName(), intent.getComponent().getClassName());
        GameActivity game = start(GameActivity.class, intent);
        // Input stays locked while the question sounds play, so the round is ready once a correct
        // path is set and input is free.
        waitFor(() -> game.correctResourcePath != null && !game.inputLocked);

        List round = game.items;
        assertEquals(4, round.size());
        List<String> paths = new ArrayList<>();
        for (Object answer : round) {
            paths.add(((Resource) answer).getFullPath());
        }
        for (Object view : game.answerViews) {
            assertTrue(((ImageView) view).getHeight() > 0);
        }
        // All four answers must come from a single category among 1 to 5.
        boolean oneCategory = false;
        for (int category = 1; category <= 5; category++) {
            List<String> all = new ArrayList<>();
            for (Object resource : ResourceLoader.loadCategory(game, category)) {
                all.add(((Resource) resource).getFullPath());
            }
            oneCategory |= all.containsAll(paths);
        }
        assertTrue(oneCategory);
        int right = -1;
        for (int i = 0; i < 4; i++) {
            // The right answer is the one whose sound path equals correctResourcePath. The next
            // index modulo 4 is then always a wrong one, for example right 3 gives wrong 0.
            if (ResourceLoader.soundPath(paths.get(i)).equals(game.correctResourcePath)) {
                right = i;
            }
        }
        int wrong = (right + 1) % 4;

        ((ImageView) game.answerViews.get(wrong)).performClick();
        assertEquals(R.drawable.border_wrong, border(game, wrong));
        waitFor(() -> !game.inputLocked);
        // A wrong tap leaves the very same list instance, so the round was not replaced.
        assertSame(round, game.items);

        ((ImageView) game.answerViews.get(right)).performClick();
        assertEquals(R.drawable.border_correct, border(game, right));
        // A right tap puts a new list in items, and every border is reset to border_null for the
        // new round.
        waitFor(() -> game.items != round && !game.inputLocked);
        for (int i = 0; i < 4; i++) {
            assertEquals(R.drawable.border_null, border(game, i));
        }
    }

    @Test
    public void laterPausesKeepTheRoundInPlay() throws InterruptedException {
        MainActivity main = startAtMenu();
        GameActivity game = start(GameActivity.class, tap(main, R.id.btnWhichOneGame));
        waitFor(() -> game.correctResourcePath != null && !game.inputLocked);
        // After each pause and resume, the test waits for input to be free again. The round read
        // after the first pause must still be the same list after the second.
        pauseAndResume(game);
        waitFor(() -> !game.inputLocked);
        List round = game.items;

        pauseAndResume(game);
        waitFor(() -> !game.inputLocked);
        assertSame(round, game.items);
    }
}
