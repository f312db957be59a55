package app.cart

/** No date restriction; the default filter. */
public object DateFilterAll : DateFilter
