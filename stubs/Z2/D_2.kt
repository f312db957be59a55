// Stand-in for androidx.room.RoomDatabase (short name Z2.D_2): the real class itself (an alias), so the app's generated database passes wherever a D_2 is taken.
package Z2

typealias D_2 = androidx.room.RoomDatabase
