/*
 * Captures the arguments of one InfoCard.infoRow call and replays them against whichever composer
 * invoke receives. It forwards defaults unchanged and the stored changed word with its lowest bit
 * set.
 */
package app.canvas;

import K0.b_2;

import K0.s_2;

import app.ui2.InfoCard;

import W0.r_2;

import ra.A_2;

import Ha.e_2;

public final class FormFieldHandler implements e_2 {
   public final r_2 modifier;
   public final boolean firstOption;
   public final boolean secondOption;
   public final boolean thirdOption;
   public final String title;
   public final String subtitle;
   public final int changed;
   public final int defaults;

   public FormFieldHandler(r_2 modifier, boolean firstOption, boolean secondOption, boolean thirdOption, String title, String subtitle, int changed, int defaults) {
      this.modifier = modifier;
      this.firstOption = firstOption;
      this.secondOption = secondOption;
      this.thirdOption = thirdOption;
      this.title = title;
      this.subtitle = subtitle;
      this.changed = changed;
      this.defaults = defaults;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      s_2 composer = (s_2)composerArg;
      ((Integer)changedArg).getClass();
      // The Integer passed to invoke is only null-checked through getClass. The forwarded value is
      // the stored changed ORed with 1, e.g. 6 becomes 7 before b_2.y.
      int updated = b_2.y(this.changed | 1);
      String subtitle = this.subtitle;
      int defaults = this.defaults;
      InfoCard.infoRow(this.modifier, this.firstOption, this.secondOption, this.thirdOption, this.title, subtitle, composer, updated, defaults);
      return A_2.a;
   }
}
