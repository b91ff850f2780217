/*
 * Click listener bound to one TV program at construction. Each click passes the clicked view and
 * that program to the presenter's onProgramClick.
 */
package unnamed;

import android.view.View;

import dk.soltanex.epg.models.TvProgram;

public final class ProgramClickListener implements View.OnClickListener {
    public final ProgramPresenter presenter;
    public final TvProgram program;

    public ProgramClickListener(ProgramPresenter presenter, TvProgram tvProgram) {
        this.presenter = presenter;
        this.program = tvProgram;
    }

    @Override
    public final void onClick(View view) {
        this.presenter.onProgramClick(view, this.program);
    }
}
