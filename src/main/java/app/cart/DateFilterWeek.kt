package app.cart

/** The current week, Monday to Sunday. */
public object DateFilterWeek : DateFilter
