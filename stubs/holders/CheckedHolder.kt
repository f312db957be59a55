// Stand-in for an unidentified library holder type that one role of the merged TaggedHolder only checks its payload against (invented name holders.CheckedHolder); plain interface.
package holders

interface CheckedHolder
