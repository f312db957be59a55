package app.cart

/** The whole of the previous local day. */
public object DateFilterYesterday : DateFilter
