// Stand-in for the backup server's native client library: the schedule calendar (NsrSchd). Each
// schedule override "level pattern" (or "level MM/dd/yyyy") is turned into the days of a month on
// which it runs that level (schedule action), as the web UI reads them to write date overrides.
package local.backup.stub.nsr;

import com.emc.nw.comm.exception.JniErrorinfoException;
import com.emc.nw.comm.msg.Attr;

import java.time.DateTimeException;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class ScheduleCalendar {

    private static final List<String> ORDINALS = List.of("first", "second", "third", "fourth", "fifth");
    private static final Pattern NTH = Pattern.compile("(first|second|third|fourth|fifth|last) (\\w+) every month");

    private ScheduleCalendar() {
    }

    /**
     * One attribute per level (in the order first given), whose values are the days of the month
     * (1 to 31, ascending) on which the overrides run it. Patterns: "every day", "every
     * <weekday>", "<first..fifth|last> <weekday|day> every month", or a date MM/dd/yyyy; any
     * other text is refused as an invalid argument.
     */
    static Attr[] query(int month, int year, String[] overrides) throws JniErrorinfoException {
        YearMonth ym = YearMonth.of(year, month);
        Map<String, Set<Integer>> days = new LinkedHashMap<>();
        for (String override : overrides) {
            String[] parts = override.trim().split("\\s+", 2);
            if (parts.length < 2) {
                throw invalid(override);
            }
            Set<Integer> levelDays = days.computeIfAbsent(parts[0], k -> new LinkedHashSet<>());
            for (LocalDate d : dates(ym, parts[1].toLowerCase(Locale.ENGLISH), override)) {
                levelDays.add(d.getDayOfMonth());
            }
        }
        List<Attr> result = new ArrayList<>();
        days.forEach((level, d) -> result.add(new Attr(level, d.stream().sorted().map(String::valueOf).toList())));
        return result.toArray(new Attr[0]);
    }

    private static List<LocalDate> dates(YearMonth ym, String pattern, String override) throws JniErrorinfoException {
        List<LocalDate> all = new ArrayList<>();
        for (int day = 1; day <= ym.lengthOfMonth(); day++) {
            all.add(ym.atDay(day));
        }
        if (pattern.equals("every day")) {
            return all;
        }
        if (pattern.startsWith("every ")) {
            DayOfWeek weekday = weekday(pattern.substring(6), override);
            return all.stream().filter(d -> d.getDayOfWeek() == weekday).toList();
        }
        Matcher nth = NTH.matcher(pattern);
        if (nth.matches()) {
            DayOfWeek weekday = nth.group(2).equals("day") ? null : weekday(nth.group(2), override);
            List<LocalDate> matching = all.stream().filter(d -> weekday == null || d.getDayOfWeek() == weekday).toList();
            int index = nth.group(1).equals("last") ? matching.size() - 1 : ORDINALS.indexOf(nth.group(1));
            return index < matching.size() ? List.of(matching.get(index)) : List.of();
        }
        try {
            LocalDate date = LocalDate.parse(pattern, DateTimeFormatter.ofPattern("MM/dd/uuuu"));
            return YearMonth.from(date).equals(ym) ? List.of(date) : List.of();
        } catch (DateTimeException e) {
            throw invalid(override);
        }
    }

    private static DayOfWeek weekday(String name, String override) throws JniErrorinfoException {
        for (DayOfWeek d : DayOfWeek.values()) {
            if (d.getDisplayName(TextStyle.FULL, Locale.ENGLISH).equalsIgnoreCase(name)) {
                return d;
            }
        }
        throw invalid(override);
    }

    private static JniErrorinfoException invalid(String override) {
        return new JniErrorinfoException(JniErrorinfoException.IA_EXCEPTION, null,
                "Invalid schedule override \"" + override + "\".");
    }
}
