/*
 * Drives a cinema's film list and the film screen it opens. openList starts MovieListActivity
 * through navigate with a cinema id and name; openMovie builds MovieActivity from an intent; both
 * wait for their progress bar to go. shown turns hidden views into "-", so cardText and cell give
 * one string per card or details row in which a missing field still shows. The first test covers
 * cards, a reused card, the cover URL and the tap through to the details. The second covers an
 * unknown cinema and a film that cinema does not show.
 */
package com.meltenex.epinews.application.services.moviebillboard.movies;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meltenex.epinews.R;
import com.meltenex.epinews.TestHost;
import com.meltenex.epinews.application.services.moviebillboard.movie.MovieActivity;
import com.meltenex.epinews.services.moviebillboard.ApiMovieBillboardService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A cinema's films with cover, description, director and hours; a tap opens the film with
 * its details and that cinema's sessions.
 */
@RunWith(RobolectricTestRunner.class)
public class MovieListActivityTest {

    @Before
    public void setUp() {
        TestHost.start();
    }

    private static MovieListActivity openList(String cinemaId, String cinemaName) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        MovieListActivity.navigate(from, cinemaId, cinemaName);
        MovieListActivity activity = Robolectric.buildActivity(MovieListActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        // progressBar and movieList are read as fields of the activity, which works because this
        // test shares its package.
        TestHost.waitUntil(() -> activity.progressBar.getVisibility() == View.GONE);
        return activity;
    }

    private static MovieActivity openMovie(Intent intent) {
        MovieActivity activity = Robolectric.buildActivity(MovieActivity.class, intent).setup().get();
        TestHost.waitUntil(() -> activity.findViewById(R.id.movie_progress_bar).getVisibility() == View.GONE);
        return activity;
    }

    /** The text of a view, or "-" when it is not shown. */
    private static String shown(View view) {
        // Only VISIBLE counts as shown, so INVISIBLE and GONE both give "-". The cast fails for
        // any view that is not a TextView.
        return view.getVisibility() == View.VISIBLE ? ((TextView) view).getText().toString() : "-";
    }

    private static String cardText(View card) {
        // Fields are joined as title, director, description, hours, so a missing director appears
        // as "-" in the second slot.
        return shown(card.findViewById(R.id.movie_title_card_c)) + " | " + shown(card.findViewById(R.id.director_name_card_c))
                + " | " + shown(card.findViewById(R.id.description_card_c)) + " | " + shown(card.findViewById(R.id.hours_card_c));
    }

    private static String cell(Activity activity, int id, int textId) {
        // Several rows reuse the same text ids, such as text_kicker_simple in info, director and
        // cast. The text view is therefore looked up inside the row rather than in the whole
        // screen.
        return shown(activity.findViewById(id).findViewById(textId));
    }

    @Test
    public void listsTheCinemasFilmsAndATapOpensTheFilm() {
        MovieListActivity list = openList("1", "Cines Gran Vía");
        assertEquals("Cines Gran Vía", list.getTitle().toString());
        assertEquals(3, list.movieList.getAdapter().getItemCount());
        View first = TestHost.row(list.movieList, 0);
        // Hours are joined with two spaces, a middle dot and two spaces, as in "16:30  ·  19:00  ·
        // 21:30".
        assertEquals("El faro del norte | Director: Lucía Ferrer | Una farera y su hijo afrontan el último invierno"
                + " antes de que automaticen la torre. | 16:30  ·  19:00  ·  21:30", cardText(first));
        assertEquals(View.VISIBLE, first.findViewById(R.id.image_card_c).getVisibility());
        // A film without director shows no director line.
        assertEquals("Los planetas tranquilos | - | Dos robots de limpieza recorren el sistema solar buscando un hogar."
                + " | 22:15", cardText(TestHost.row(list.movieList, 2)));
        // Nor does a card that showed another film's director.
        RecyclerView.Adapter adapter = list.movieList.getAdapter();
        // One holder is bound first to the film with a director and then to row 2. The director
        // line must be hidden again rather than left over from the earlier bind.
        RecyclerView.ViewHolder card = adapter.createViewHolder(list.movieList, 0);
        adapter.bindViewHolder(card, 0);
        adapter.bindViewHolder(card, 2);
        assertEquals("-", shown(card.itemView.findViewById(R.id.director_name_card_c)));
        // The cover comes from the film covers base URL.
        String cover = new GetMovies(new ApiMovieBillboardService())
                .execute("1").blockingGet().get(0).getImageUrl();
        assertEquals("http://127.0.0.1:8089/covers/101.png", cover);

        // Row 1 is the second film. Its details must show that film, while the screen title keeps
        // the cinema name.
        TestHost.row(list.movieList, 1).performClick();
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(MovieActivity.class.getName(), opened.getComponent().getClassName());
        MovieActivity movie = openMovie(opened);
        assertEquals("Cines Gran Vía", movie.getTitle().toString());
        assertEquals("Carrera nocturna", cell(movie, R.id.movie_title, R.id.text_headline));
        // Genre and running time share one line, joined by a single middle dot.
        assertEquals("Acción · 98 min", cell(movie, R.id.movie_info, R.id.text_kicker_simple));
        assertEquals("Director: Iván Morales", cell(movie, R.id.movie_director, R.id.text_kicker_simple));
        assertEquals("Reparto: Daniel Vega, Irene Pastor", cell(movie, R.id.movie_cast, R.id.text_kicker_simple));
        assertEquals("Sesiones: 17:15  ·  20:00", cell(movie, R.id.movie_sessions, R.id.text_subhead));
        assertEquals("Un repartidor se ve envuelto en una persecución por las calles de la ciudad.",
                cell(movie, R.id.movie_description, R.id.text_body_paragraph));
        // A hidden error message shows that the details loaded rather than the wait ending on a
        // failure.
        assertEquals(View.GONE, movie.findViewById(R.id.movie_error_message).getVisibility());
    }

    @Test
    public void whatCannotBeHadEndsTheWaitEmptyOrWithAnError() {
        // An unknown cinema: an empty list.
        assertEquals(0, openList("99", "?").movieList.getAdapter().getItemCount());

        // A film the cinema does not show: the error, no details.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // navigate takes the film id, the cinema id and the cinema name. Here film "103" is paired
        // with cinema "2", which does not show it.
        MovieActivity.navigate(from, "103", "2", "Multicines Retiro");
        MovieActivity movie = openMovie(shadowOf(from).getNextStartedActivity());
        // The error is shown and the title row is hidden, so no film details appear at all.
        assertEquals(View.VISIBLE, movie.findViewById(R.id.movie_error_message).getVisibility());
        assertEquals("-", cell(movie, R.id.movie_title, R.id.text_headline));
    }
}
