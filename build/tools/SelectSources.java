import java.nio.file.*;
import java.util.*;

/**
 * Build helper (single-file Java program): copies the first-commit sources that build/sources.txt names
 * (paths under src/main/java, one a line, # for comments) into OUT, keeping their paths, so that the
 * compilers see only the files that are in the build.
 * usage: java SelectSources.java LIST SRC_ROOT OUT
 */
public class SelectSources {
    public static void main(String[] args) throws Exception {
        Path list = Paths.get(args[0]), src = Paths.get(args[1]), out = Paths.get(args[2]);
        if (Files.exists(out)) {
            try (var s = Files.walk(out)) {
                for (Path p : s.sorted(Comparator.reverseOrder()).toList()) Files.delete(p);
            }
        }
        int n = 0;
        for (String line : Files.readAllLines(list)) {
            line = line.strip();
            if (line.isEmpty() || line.startsWith("#")) continue;
            Path from = src.resolve(line), to = out.resolve(line);
            if (!Files.isRegularFile(from)) throw new IllegalStateException("build/sources.txt names a missing file: " + line);
            Files.createDirectories(to.getParent());
            Files.copy(from, to);
            n++;
        }
        System.out.println("SelectSources: " + n + " files from " + src);
    }
}
