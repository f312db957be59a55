// Stand-in for a library thread factory that names its threads (invented name threading.NamedThreadFactory): a java.util.concurrent.ThreadFactory.
package threading

import java.util.concurrent.ThreadFactory

interface NamedThreadFactory : ThreadFactory
