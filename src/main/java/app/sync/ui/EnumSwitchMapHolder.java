/*
 * Fills lookup arrays in a static initializer, indexed by enum ordinal, for use by switch
 * statements. The SyncStatus array is sized by SyncStatus.values() and is published as
 * $SwitchMap$transactions$SyncStatus. Each write is wrapped in a catch for NoSuchFieldError, so a
 * failed entry stays 0.
 */
package app.sync.ui;

import transactions.SyncStatus;

import transactions.TransactionType;

public abstract class EnumSwitchMapHolder {
   // holds the SyncStatus ordinal map
   public static final int[] $SwitchMap$transactions$SyncStatus;

   static {
      int[] statusMap = new int[SyncStatus.values().length];

      try {
         // Resulting mapping: ordinal 1 reads 1, ordinal 0 reads 2 and ordinal 2 reads 3, so a
         // switch sees the case numbers in that order.
         statusMap[1] = 1;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         SyncStatus status = SyncStatus.NOT_SYNCHRONIZED;
         statusMap[0] = 2;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         SyncStatus status = SyncStatus.NOT_SYNCHRONIZED;
         statusMap[2] = 3;
      } catch (NoSuchFieldError ignored) {
      }

      // The TransactionType array is filled the same way, with slots 0 through 5 set to 1 through
      // 6.
      int[] typeMap = new int[TransactionType.values().length];

      try {
         typeMap[0] = 1;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         TransactionType type = TransactionType.PAYMENT;
         typeMap[1] = 2;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         TransactionType type = TransactionType.PAYMENT;
         typeMap[2] = 3;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         TransactionType type = TransactionType.PAYMENT;
         typeMap[3] = 4;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         TransactionType type = TransactionType.PAYMENT;
         typeMap[4] = 5;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         TransactionType type = TransactionType.PAYMENT;
         typeMap[5] = 6;
      } catch (NoSuchFieldError ignored) {
      }

      $SwitchMap$transactions$SyncStatus = statusMap;
   }
}
