/*
 * Reports whether a named attachment upload is switched on, reading the attachment map from the
 * default company config on every call.
 */
package app.support;

import com.torlera.core.models.services.ConfigResponse;
import com.torlera.core.services.ConfigService;

import java.util.Map;

public class AttachmentUploadChecker {
    private final ConfigService configService;

    public AttachmentUploadChecker(ConfigService configService) {
        this.configService = configService;
    }

    public boolean isAttachmentActivated(String attachmentName) {
        Map<String, ConfigResponse.AttachmentUpload> uploads =
                configService.getDefaultCompanyConfig().getAttachmentUploads();
        boolean isActive = false;
        // A missing map or a missing name both count as not activated; a present entry's own flag
        // decides otherwise.
        if (uploads != null && uploads.containsKey(attachmentName)) {
            isActive = uploads.get(attachmentName).isActivated();
        }
        return isActive;
    }
}
