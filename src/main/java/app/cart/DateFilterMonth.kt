package app.cart

/** The current calendar month, from the 1st to its last day. */
public object DateFilterMonth : DateFilter
