import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The four networks on small series worked out by hand, written as bitNET files, and the
 * correlation helpers they rest on.
 */
class NetworkTest {
    @TempDir Path dir;

    /**
     * Checks that a bitNET file lists the given number of vertices, one-based, and as many links of
     * the given kind as its header says, each between listed vertices; returns the link lines.
     */
    static List<String> links(Path file, String kind, int vertices) throws IOException {
        List<String> lines = Files.readAllLines(file);
        int v = lines.indexOf("# *vertices " + vertices);
        assertTrue(v > 0, file + " has no line \"# *vertices " + vertices + "\"");
        for (int i = 1; i <= vertices; i++) assertTrue(lines.get(v + i).startsWith("# " + i + " \"{id:" + (i - 1) + ","), lines.get(v + i));
        List<String> links = lines.subList(v + vertices + 3, lines.size());
        assertEquals("# *" + kind + " " + links.size(), lines.get(v + vertices + 2));
        for (String link: links) for (String id: link.split(" ")) assertTrue(Integer.parseInt(id) >= 1 && Integer.parseInt(id) <= vertices, link);
        return links;
    }

    List<String> written(Network network, String kind, int vertices) throws IOException {
        bitNETs.bitnet(dir.toString(), "n", network);
        return links(dir.resolve("n." + network.format()), kind, vertices);
    }

    @Test void cycleNetworkLinksCorrelatedCycles() throws IOException {
        // Cycles [1 2 5] [3 4 6] [5 0 7] [1]: only the first two correlate (0.996; the others 0.53
        // and 0.45), and a single instance correlates with nothing.
        assertEquals(List.of("1 2"), written(bitNETs.cycle(SeriesTest.series(true, 3, 2, 1, 2, 5, 3, 4, 6, 5, 0, 7, 1)), "edges", 4));
    }

    @Test void correlationNetworkLinksCorrelatedSegments() throws IOException {
        // Segments [1 2 3] [2 3 2] [3 2 1] [2 1 2] [1 2 3]: rising and falling ones link, the
        // others have no correlation with them.
        assertEquals(List.of("1 3", "1 5", "2 4", "3 5"), written(bitNETs.correlation(SeriesTest.series(true, 3, 2, 1, 2, 3, 2, 1, 2, 3)), "edges", 5));
    }

    @Test void visibilityGraphLinksInstancesThatSeeEachOther() throws IOException {
        // 1 and 3 do not see each other: the 2 between them reaches the line from 1 to 3.
        assertEquals(List.of("1 2", "1 3", "1 4", "2 3", "3 4"), written(bitNETs.visibility(SeriesTest.series(true, 2, 2, 2, 1, 2, 3)), "edges", 4));
    }

    @Test void transitionNetworkLinksConsecutiveQuantiles() throws IOException {
        // Quantiles in time order 0 0 1 1 0 1: a stay gives a loop and a repeat a repeated arc.
        assertEquals(List.of("1 1", "1 2", "2 2", "2 1", "1 2"), written(bitNETs.transition(SeriesTest.series(true, 2, 2, 1, 2, 4, 3, 1.5, 5)), "arcs", 2));
    }

    @Test void correlationIsAbsoluteNeedsDeviationAndSlidesTheShorterCycle() {
        // Segments [1 2 3] [2 3 2] [3 2 1] [2 1 1] [1 1 1] [1 1 2] [1 2 3].
        Series series = SeriesTest.series(true, 3, 2, 1, 2, 3, 2, 1, 1, 1, 2, 3);
        List<Segment> segments = series.getSegments();
        assertEquals(1.0, bitNETs.corr(segments.get(0), segments.get(6)), 1e-9);
        assertEquals(1.0, bitNETs.corr(segments.get(0), segments.get(2)), 1e-9);
        assertTrue(Double.isNaN(bitNETs.corr(segments.get(4), segments.get(0))));

        // [1 2 3] across [1 1 1 2 3]: a constant window, then 0.87, then the best, 1.
        Cycle shorter = new Cycle(0), longer = new Cycle(1);
        for (Instance instance: series.subList(0, 3)) shorter.include(instance);
        for (Instance instance: series.subList(4, 9)) longer.include(instance);
        assertEquals(1.0, bitNETs.corr(shorter, longer), 1e-9);
        assertEquals(1.0, bitNETs.corr(longer, shorter), 1e-9);
    }

    @Test void descriptionIsSplitAtTheFirstSpaceFromItsMiddle() throws IOException {
        List<String> lines = new ArrayList<String>();
        for (String description: new String[] {"ab cd ef", "abcdef"}) {
            bitNETs.bitnet(dir.toString(), "d", new VisibilityNetwork(new ArrayList<Node>(), new ArrayList<Link>()) {
                @Override public String description() { return description; }
            });
            lines.addAll(Files.readAllLines(dir.resolve("d.visnet")).subList(2, 5));
        }
        assertEquals(List.of("# ab cd", "# ef", "#", "# abcdef", "#", "# For details see \"Lacasa et al., PNAS 105(13), 4972-4975 (2008).\"."), lines);
    }
}
