package unnamed;

import com.elrerel.tik.PrintActivity;
import com.elrerel.tik.R;

/**
 * 印刷の進行状況（現在の番号 / 全件数）を printButton のテキストへ反映するランナブル。
 */
public final class PrintProgressUpdater implements Runnable {

    /** 表示を更新する PrintActivity */
    public final PrintActivity activity;

    /** 現在処理中の番号 */
    public final int current;

    /** 全件数 */
    public final int total;

    /**
     * The values are captured when the runnable is created, so a later run shows the progress as
     * it was when it was posted.
     */
    public PrintProgressUpdater(PrintActivity activity, int current, int total) {
        this.activity = activity;
        this.current = current;
        this.total = total;
    }

    /**
     * exporting=true の場合のみボタンテキストを進行状況の表示に切り替える。
     */
    @Override
    public final void run() {
        PrintActivity activity = this.activity;
        // When exporting is false the button text is left unchanged, so a progress update that
        // runs late cannot overwrite the normal label.
        if (activity.exporting) {
            // With current 3 and total 10, both values are passed as format arguments to the
            // print_progress string.
            activity.printButton.setText(activity.getString(R.string.print_progress, this.current, this.total));
        }
    }
}
