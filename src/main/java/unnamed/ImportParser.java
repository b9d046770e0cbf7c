/*
 * Parses the sales CSV in a single character pass that tracks a quoted flag, the current field and
 * the current row. Line ends and separators split rows and fields only outside quotes. Each
 * finished row goes through addRow, which drops blank lines and a leading header.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the sales CSV written by the export (RouterApi.toCsv): quoted fields, CRLF or LF line
 * ends, "," or the ";" that spreadsheet programs use in some locales. The header row is dropped.
 */
public final class ImportParser {

    public static List<String[]> parseSales(String text) {
        List<String[]> rows = new ArrayList<>();
        int firstEnd = text.indexOf('\n');
        String firstLine = firstEnd < 0 ? text : text.substring(0, firstEnd);
        // The separator is ';' only when the first line has no ',' but does have a ';'. For
        // example, "router;name" gives ';', while "router,name;x" gives ','.
        char sep = firstLine.indexOf(',') < 0 && firstLine.indexOf(';') >= 0 ? ';' : ',';
        List<String> row = new ArrayList<>();
        StringBuilder field = new StringBuilder();
        boolean quoted = false;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (quoted) {
                if (c == '"') {
                    // Inside quotes, a doubled quote stands for one literal quote, and i++ skips
                    // its second half. A single quote ends the quoted part.
                    if (i + 1 < text.length() && text.charAt(i + 1) == '"') {
                        field.append('"');
                        i++;
                    } else {
                        quoted = false;
                    }
                } else {
                    field.append(c);
                }
            } else if (c == '"') {
                // A quote starts quoted mode even in mid-field, so text before and after the
                // quoted part joins the same field.
                quoted = true;
            } else if (c == sep) {
                row.add(field.toString());
                field.setLength(0);
            } else if (c == '\n' || c == '\r') {
                // CR LF counts as one line end; a lone CR or LF also ends the line.
                if (c == '\r' && i + 1 < text.length() && text.charAt(i + 1) == '\n') i++;
                row.add(field.toString());
                field.setLength(0);
                addRow(rows, row);
                row = new ArrayList<>();
            } else {
                field.append(c);
            }
        }
        // The last line is kept even without a trailing newline. After a final newline, both field
        // and row are empty, so nothing extra is added.
        if (field.length() > 0 || !row.isEmpty()) {
            row.add(field.toString());
            addRow(rows, row);
        }
        return rows;
    }

    private static void addRow(List<String[]> rows, List<String> row) {
        // Blank lines and the header row are not sales.
        if (row.size() == 1 && row.get(0).trim().isEmpty()) return;
        // The header is only recognised before any sale row has been kept, so a later row starting
        // "router","name" still counts as a sale.
        if (rows.isEmpty() && "router".equals(row.get(0).trim()) && row.size() > 1 && "name".equals(row.get(1).trim())) return;
        rows.add(row.toArray(new String[0]));
    }
}
