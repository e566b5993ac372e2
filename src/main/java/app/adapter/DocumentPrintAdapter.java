/*
 * Prints a file that already exists by passing its bytes straight to the Android print framework.
 * onLayout reports one document under documentName and sets no page count. onWrite copies the
 * whole file at filePath into the destination the framework supplies. onFinish shows a toast when
 * the framework ends the job. The file is never converted, so its contents reach the print service
 * unchanged.
 */
package app.adapter;

import android.content.Context;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.widget.Toast;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DocumentPrintAdapter extends PrintDocumentAdapter {

    public Context context;
    public String documentName;
    public String filePath;

    public DocumentPrintAdapter(Context context, String documentName, String filePath) {
        this.context = context;
        this.documentName = documentName;
        this.filePath = filePath;
    }

    @Override
    public void onFinish() {
        super.onFinish();

        // onFinish does not say whether the write succeeded, so this toast shows whenever the
        // framework calls it.
        Toast.makeText(context, "Printing is completed", Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes, CancellationSignal cancellationSignal, LayoutResultCallback callback, Bundle extras) {
        // Cancellation is checked before any document info is built, so a cancelled job gets
        // onLayoutCancelled and no layout result.
        if (cancellationSignal.isCanceled()) {
            callback.onLayoutCancelled();
            return;
        }

        PrintDocumentInfo pdi = new PrintDocumentInfo.Builder(documentName).setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT).build();
        // Passing true reports the layout as changed on every call, so the framework asks for
        // content again after each layout.
        callback.onLayoutFinished(pdi, true);
    }

    @Override
    public void onWrite(PageRange[] pageRanges, ParcelFileDescriptor destination, CancellationSignal cancellationSignal, WriteResultCallback callback) {
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            inputStream = new FileInputStream(filePath);
            outputStream = new FileOutputStream(destination.getFileDescriptor());

            // The file is copied in 1024-byte chunks. read returns -1 at end of file, which ends
            // the loop. The requested page ranges are ignored and the whole file is written every
            // time.
            byte[] buf = new byte[1024];
            int byteRead;
            while ((byteRead = inputStream.read(buf)) > 0) {
                outputStream.write(buf, 0, byteRead);
            }
            // Reports success only after the whole file has been copied. On any exception,
            // onWriteFailed is called instead.
            callback.onWriteFinished(new PageRange[]{PageRange.ALL_PAGES});

        } catch (FileNotFoundException ee) {
            // the document is left unwritten
            callback.onWriteFailed(ee.getMessage());
        } catch (Exception e) {
            // the document is left unwritten
            callback.onWriteFailed(e.getMessage());
        } finally {
            // Each stream is closed only if it was opened. A close error is only printed, because
            // the callback has already received its result by this point.
            try {

                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
