/*
 * RecyclerView adapter for a calendar's year list. Position p maps to the year calendar.k.h.j + p,
 * and the item count is calendar.k.l. Each bound row gets its year text, a content description,
 * and one of three styles chosen from today's year and the selected days. It also gets a click
 * listener carrying its year.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.datepicker.MaterialCalendar;
import com.briratia.hau.service.R;

import java.util.Calendar;
import java.util.Locale;

public final class YearAdapter extends RecyclerView.Adapter {
  public final MaterialCalendar<?> calendar;

  public YearAdapter(MaterialCalendar<?> materialCalendar) {
    calendar = materialCalendar;
  }

  public final int getYearIndex(int year) {
    // Inverse of the mapping used in onBindViewHolder: with base B, year B + 5 gives index 5.
    return year - calendar.k.h.j;
  }

  @Override
  public final int getItemCount() {
    return calendar.k.l;
  }

  @Override
  @NonNull
  public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    final TextView textView =
        (TextView)
            LayoutInflater.from(parent.getContext()).inflate(R.layout.mtrl_calendar_year, parent, false);

    return new YearViewHolder(textView);
  }

  @Override
  public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    final YearViewHolder viewHolder = (YearViewHolder) holder;
    final int yearspos = calendar.k.h.j + position;

    final String yearContentDescription =
        viewHolder.yearView.getContext().getString(R.string.mtrl_picker_navigate_to_year_description);
    // The year is formatted with the default locale, so its digits follow that locale.
    viewHolder.yearView.setText(String.format(Locale.getDefault(), "%d", yearspos));
    viewHolder.yearView.setContentDescription(String.format(yearContentDescription, yearspos));

    final YearStyles styles = calendar.n;
    // This local Calendar shadows the calendar field, which is why the loop below reaches the
    // field through this.calendar.
    Calendar calendar = UtcCalendars.today();

    // Precedence runs from selected to current year to plain: the current-year style is the
    // starting point, and the loop can replace it.
    ItemStyle style = calendar.get(Calendar.YEAR) == yearspos ? styles.currentYear : styles.year;

    // Each selected timestamp is loaded into the same Calendar instance in turn. Any match sets
    // the selected style, and the loop does not stop early.
    for (long day : this.calendar.j.A0()) {
      calendar.setTimeInMillis(day);
      if (calendar.get(Calendar.YEAR) == yearspos) {
        style = styles.selectedYear;
      }
    }
    style.applyTo(viewHolder.yearView);
    // A new listener is attached on every bind, so a recycled row always carries the year it
    // currently shows.
    viewHolder.yearView.setOnClickListener(new YearClickListener(this, yearspos));
  }

  /**
   * Keeps a typed reference to the row's TextView so binding needs no cast.
   */
  public static final class YearViewHolder extends RecyclerView.ViewHolder {
    public final TextView yearView;

    public YearViewHolder(@NonNull TextView textView) {
      super(textView);
      yearView = textView;
    }
  }
}
