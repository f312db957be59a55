package app.cart

/** From the start to the end of the current local day. */
public object DateFilterToday : DateFilter
