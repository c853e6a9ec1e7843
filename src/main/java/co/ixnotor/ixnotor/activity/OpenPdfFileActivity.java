/*
 * Full-screen activity that shows a PDF. loadFile makes the progress bar visible, has FileLoader
 * fetch the file into the IXNOTOR_PDF directory, and hands the result to the PDF view with swipe
 * and double-tap enabled. On failure, it hides the progress bar, shows a message dialog under the
 * given title and logs the error. onCreate binds the views and reads the openPdfTitle extra, and
 * the back icon finishes the activity.
 */
package co.ixnotor.ixnotor.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.ixnotor.ixnotor.R;
import co.ixnotor.base.function.IxnotorFunction;
import co.ixnotor.base.log.IxnotorLog;
import co.ixnotor.base.util.IxnotorActivity;

import com.github.barteksc.pdfviewer.PDFView;
import com.krishna.fileloader.FileLoader;
import com.krishna.fileloader.listener.FileRequestListener;
import com.krishna.fileloader.pojo.FileResponse;
import com.krishna.fileloader.request.FileLoadRequest;

import java.io.File;

public class OpenPdfFileActivity extends IxnotorActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.pdf_viewer)
    PDFView pdfView;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    private IxnotorFunction ixnotorFunction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IxnotorFunction.setFullScreen(this);
        setContentView(R.layout.activity_open_pdf_file);
        ButterKnife.bind(this);

        // Used by onError to show the failure dialog.
        ixnotorFunction = new IxnotorFunction(this);

        // mendapatkan data dari intent
        String openPdfTitle = getIntent().getStringExtra("openPdfTitle");
    }

    private void loadFile(String title, String fileName) {
        // Stays visible until either callback hides it.
        progressBar.setVisibility(View.VISIBLE);

        // download file pdf lalu tampilkan
        FileLoader.with(this)
                .load(fileName)
                .fromDirectory("IXNOTOR_PDF", 4)
                .asFile(new FileRequestListener<File>() {
                    @Override
                    public void onLoad(FileLoadRequest request, FileResponse<File> response) {
                        progressBar.setVisibility(View.GONE);
                        // The response body is the local file, passed directly to the viewer.
                        File loadFile = response.getBody();
                        pdfView.fromFile(loadFile)
                                .enableSwipe(true)
                                .enableDoubletap(true)
                                .load();
                    }

                    @Override
                    public void onError(FileLoadRequest request, Throwable t) {
                        progressBar.setVisibility(View.GONE);
                        // The activity is passed twice, with the caller's title and a fixed
                        // no-file message.
                        ixnotorFunction.showMessageResponse(
                                OpenPdfFileActivity.this,
                                OpenPdfFileActivity.this,
                                title,
                                getString(R.string.message_dialog_no_pdf_file));
                        IxnotorLog.printStackTrace(t);
                    }
                });

    }

    @OnClick(R.id.iv_back)
    void ivBackClick(){
        finish();
    }

}
