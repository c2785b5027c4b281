/*
 * Follows one question through answering. It requests an answer from the question's home row,
 * opens the question and then the answer form, and submits a blank answer and then a real one.
 * Finally it finds the answer under the question on the questions page. Both buttons tapped are
 * the first shown of their id, so they belong to the first question of the home list.
 */
package com.nordavo.thetechnicalboy.routerloginsupport;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.nordavo.thetechnicalboy.routerloginsupport.actvities.Home;
import com.nordavo.thetechnicalboy.routerloginsupport.fragments.Questionsingle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2800dp")
public class QuestionTest {

    @Test
    public void answerIsPostedToTheQuestionAndListedAsItsAnswer() {
        Site.start();
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        View decor = home.getWindow().getDecorView();
        String question = "Which IP address opens my router's settings?";
        // Waits for the request-answer button's text, which shows the questions section has
        // loaded.
        Site.waitFor(() -> Site.texts(decor).contains("Request answer"));
        Site.view(decor, R.id.btn_aq_requestanswer, 0).performClick();
        // The toast is read at once, so the request is acknowledged within the tap.
        assertEquals("YOUR REQUEST IS ACCEPT", ShadowToast.getTextOfLatestToast());

        Site.view(decor, R.id.btn_aq_answerquestion, 0).performClick();
        Site.waitFor(() -> true);
        assertEquals("Questions", home.getSupportActionBar().getTitle());
        // Questionsingle's header carries the question from the tapped row.
        assertEquals(question, ((TextView) home.findViewById(R.id.txt_questionsingle_header)).getText().toString());
        home.findViewById(R.id.btn_question_answerthisquestion).performClick();
        Site.waitFor(() -> true);
        assertEquals(question, ((TextView) home.findViewById(R.id.txt_addquestion_question)).getText().toString());

        EditText et_answer = (EditText) home.findViewById(R.id.et_answer);
        // Only spaces count as empty, so the check ignores surrounding whitespace.
        et_answer.setText("  ");
        home.findViewById(R.id.btn_addquestion_submit).performClick();
        assertEquals("FIELD CANNOT BE EMPTY", et_answer.getError().toString());
        et_answer.setText("Look at the label on the bottom of the router.");
        home.findViewById(R.id.btn_addquestion_submit).performClick();
        Site.waitFor(() -> "Answer submitted".equals(ShadowToast.getTextOfLatestToast()));
        // After a successful post, the form gives way to Questionsingle again.
        Site.waitFor(() -> home.getSupportFragmentManager().findFragmentById(R.id.home_container) instanceof Questionsingle);

        home.onBackPressed();
        Site.waitFor(() -> Site.texts(decor).contains("Recent Questions"));
        // Strip index 2 opens the questions page.
        Site.view(decor, R.id.itemImage, 2).performClick();
        Site.waitFor(() -> Site.texts(home.findViewById(R.id.home_container)).contains(question));
        // The answer is the line right after its question.
        assertTrue(Site.texts(home.findViewById(R.id.home_container))
                .contains(question + "\nLook at the label on the bottom of the router."));
    }
}
