package flow

/** One action handed to an [ActionProcessor]. */
interface ActionContext
