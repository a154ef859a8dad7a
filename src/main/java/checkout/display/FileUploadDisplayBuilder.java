/*
 * Builds the checkout's file upload section from the uploaded-files response, but only when
 * attachments are activated for BASKET. The section is one type-7 row, preceded by a type-3 item,
 * that combines the subtitle and file list helpers.
 */
package checkout.display;

import app.support.AttachmentUploadChecker;
import app.support.FileIconResolver;
import app.support.LocalizedStrings;

import com.torlera.core.helpers.converters.ByteFormatter;
import com.torlera.core.models.services.GetUploadedFilesResponse;
import com.torlera.core.models.views.CheckoutDisplayItem;
import com.torlera.core.models.views.FileDisplayItem;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class FileUploadDisplayBuilder {
    private final AttachmentUploadChecker featureToggles;

    public FileUploadDisplayBuilder(AttachmentUploadChecker attachmentUploadChecker) {
        this.featureToggles = attachmentUploadChecker;
    }

    public List<CheckoutDisplayItem> buildItems(GetUploadedFilesResponse getUploadedFilesResponse) {
        ArrayList arrayList = new ArrayList();
        // With the feature off the list is empty. The response may be null here, since both
        // helpers handle null.
        if (this.featureToggles.isAttachmentActivated("BASKET")) {
            arrayList.add(new CheckoutDisplayItem().setType(3));
            arrayList.add(new CheckoutDisplayItem().setTitle(LocalizedStrings.translate("checkout_lpo_upload")).setSubtitle(buildSubtitle(getUploadedFilesResponse)).setFiles(buildFileItems(getUploadedFilesResponse)).setIdentifier("lpo_upload").setType(7));
        }
        return arrayList;
    }

    /**
     * A null response gives an empty list. Each file shows its name, a decimal size with one
     * fraction digit, and an icon chosen from the file name. getFileInfos must be non-null once a
     * response exists.
     */
    List<FileDisplayItem> buildFileItems(GetUploadedFilesResponse getUploadedFilesResponse) {
        ArrayList arrayList = new ArrayList();
        if (getUploadedFilesResponse != null) {
            for (GetUploadedFilesResponse.FileInfo fileInfo : getUploadedFilesResponse.getFileInfos()) {
                String size = ByteFormatter.formatBytes(fileInfo.getSizeInBytes(), ByteFormatter.ByteUnit.DECIMAL, 1);
                arrayList.add(new FileDisplayItem(fileInfo.getFileName(), size, FileIconResolver.resolveIcon(fileInfo.getFileName())));
            }
        }
        return arrayList;
    }

    /**
     * Null means still loading, and zero files gives the no-files text. Otherwise the file count
     * is MessageFormat argument 0, so for three files the pattern receives 3.
     */
    String buildSubtitle(GetUploadedFilesResponse getUploadedFilesResponse) {
        if (getUploadedFilesResponse == null) {
            return LocalizedStrings.translate("checkout_lpo_files_loading");
        }
        if (getUploadedFilesResponse.getFileInfos().isEmpty()) {
            return LocalizedStrings.translate("checkout_lpo_no_files_selected");
        }
        return MessageFormat.format(LocalizedStrings.translate("checkout_lpo_files_uploaded"), new Object[]{Integer.valueOf(getUploadedFilesResponse.getFileInfos().size())});
    }
}
