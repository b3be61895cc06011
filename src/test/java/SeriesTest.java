/*
 * Builds series either straight from values or by parsing a small JSON-lines file, then checks the
 * parsed fields, the ARFF and TAB rows, and how Series derives quantiles, cycles and segments. The
 * direct helper spaces instances one second apart, while the parsed file mixes time order with a
 * line that is not JSON and an empty line. The clamping test shows that segment and quantile
 * counts above the series size, or a quantile count of zero, are pulled back into range rather
 * than rejected.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Parsing a series, writing it as ARFF and TAB, and the quantiles, cycles and segments of Series.
 */
class SeriesTest {
    @TempDir Path dir;

    /** A series of the given values, one second apart. */
    static Series series(boolean maximum, int segment, int quantile, double... values) {
        List<Instance> instances = new ArrayList<Instance>();
        // Id, trades and volume all equal the index, so position, id and time order agree.
        for (int i = 0; i < values.length; i++) instances.add(new Instance(i, new Date(1000L * i), values[i], i, i));
        return new Series(instances, maximum, segment, quantile, 0.95);
    }

    /** Three instances out of time order, behind a line that does not parse; one has no trades. */
    Series parsed() throws Exception {
        // The 3000 ms line parses first, "not json" and the empty line are skipped, and the 1000
        // ms line has no trades field.
        Files.write(dir.resolve("p.json"), List.of("{\"_id\":3000,\"avg\":3,\"trades\":30,\"volume\":0.3}", "not json", "{\"_id\":1000,\"avg\":1,\"volume\":0.1}", "", "{\"_id\":2000,\"avg\":2,\"trades\":20,\"volume\":0.2}"));
        return bitNETs.json(dir.toString(), "p", true, 15, 1000, 0.95);
    }

    @Test void parsingSkipsBadLinesKeepsIdsDenseAndMissingFieldsAtMinusOne() throws Exception {
        Series series = parsed();
        assertEquals(3, series.size());
        // Ids count only lines that parse, in file order, while the series is sorted by time: 1000
        // ms came second so gets id 1, 2000 ms id 2, 3000 ms id 0.
        assertEquals(List.of(1, 2, 0), List.of(series.get(0).getId(), series.get(1).getId(), series.get(2).getId()));
        assertEquals(1000, series.get(0).getTimestamp().getTime());
        assertEquals(-1, series.get(0).getTrades());
        assertEquals(0.1, series.get(0).getVolume());
        assertEquals(1.0, series.get(0).getValue());
    }

    @Test void arffWritesOneRowAnInstanceInTimeOrder() throws Exception {
        bitNETs.arff(dir.toString(), "p", parsed());
        List<String> lines = Files.readAllLines(dir.resolve("p.arff"));
        List<String> rows = lines.subList(lines.indexOf("@data") + 1, lines.size());
        assertEquals(3, rows.size());
        String[] fields = rows.get(0).split(",");
        // Field 2 goes unchecked; volume and value print with six decimals.
        assertEquals(List.of("1", "1000", "-1", "0.100000", "1.000000"), List.of(fields[0], fields[1], fields[3], fields[4], fields[5]));
        assertEquals("2,2000,", rows.get(1).substring(0, 7));
        assertEquals("0,3000,", rows.get(2).substring(0, 7));
    }

    @Test void tabWritesOneRowAnInstanceInTimeOrder() throws Exception {
        bitNETs.tab(dir.toString(), "p", parsed());
        List<String> lines = Files.readAllLines(dir.resolve("p.tab"));
        // Only the last seven lines are compared: rows of names, type letters and roles (id as
        // meta, value as class), a blank line, then the data rows.
        assertEquals(List.of("id\tstamp\ttrades\tvolume\tvalue", "d\tc\tc\tc\tc", "meta\t\t\t\tclass", "", "1\t1000\t-1\t0.100000\t1.000000", "2\t2000\t20\t0.200000\t2.000000", "0\t3000\t30\t0.300000\t3.000000"), lines.subList(lines.size() - 7, lines.size()));
    }

    @Test void quantilesBinByValueRank() {
        // Ranked, the ten values 0..9 fill three bins of 4, 3 and 3, the leftover going to the
        // first: 0..3 in bin 0, 4..6 in bin 1, 7..9 in bin 2.
        Series series = series(true, 2, 3, 9, 0, 8, 1, 7, 2, 6, 3, 5, 4);
        assertEquals(List.of(4, 3, 3), List.of(series.getQuantiles().get(0).getCount(), series.getQuantiles().get(1).getCount(), series.getQuantiles().get(2).getCount()));
        assertEquals(0, series.get(1).getQuantile().getId());
        assertEquals(3.0, series.get(7).getQuantile().getMaximum());
        assertEquals(2, series.get(0).getQuantile().getId());
    }

    @Test void cyclesSplitAtStrictMaximaOrMinima() {
        // Only 4 is a strict maximum and the 3 3 plateau is not, so maxima give [1 3 3 1 4] [0 2];
        // the strict minima 1 and 0 give [1 3 3 1] [4 0] [2].
        double[] values = {1, 3, 3, 1, 4, 0, 2};
        List<Integer> sizes = new ArrayList<Integer>();
        for (Cycle cycle: series(true, 2, 2, values).getCycles()) sizes.add(cycle.size());
        assertEquals(List.of(5, 2), sizes);
        sizes.clear();
        for (Cycle cycle: series(false, 2, 2, values).getCycles()) sizes.add(cycle.size());
        assertEquals(List.of(4, 2, 1), sizes);
    }

    @Test void segmentsOverlapAndSegmentAndQuantileAreClamped() {
        // Segments slide by one, so five values in threes start at indices 0, 1 and 2; index 3
        // starts none and has a null segment, and quantile 0 is raised to 1.
        Series series = series(true, 3, 0, 5, 6, 7, 8, 9);
        assertEquals(3, series.getSegments().size());
        assertEquals(List.of(6.0, 7.0, 8.0), List.of(series.getSegments().get(1).get(0).getValue(), series.getSegments().get(1).get(1).getValue(), series.getSegments().get(1).get(2).getValue()));
        assertSame(series.getSegments().get(2), series.get(2).getSegment());
        assertNull(series.get(3).getSegment());
        assertEquals(1, series.getQuantiles().size());
        // A count of 99 is cut to 4, one less than the five values, giving two segments of four
        // and four quantiles.
        series = series(true, 99, 99, 5, 6, 7, 8, 9);
        assertEquals(2, series.getSegments().size());
        assertEquals(4, series.get(0).getSegment().size());
        assertEquals(4, series.getQuantiles().size());
    }
}
