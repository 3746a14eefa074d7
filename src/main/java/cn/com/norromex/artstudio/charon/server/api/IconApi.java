/*
 * Serves icon files over HTTP. A GET with a file name asks IconService for a URL and wraps that
 * URL as a Spring resource. The content type is guessed from the URL's last path segment, falling
 * back to application/octet-stream. A missing, blank or unknown name yields 404.
 */
package cn.com.norromex.artstudio.charon.server.api;

import cn.com.norromex.artstudio.charon.server.service.IconService;

import java.net.URL;

import org.springframework.core.io.Resource;
import org.springframework.core.io.UrlResource;
import org.springframework.http.MediaType;
import org.springframework.http.MediaTypeFactory;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/icon")
public class IconApi {
    private final IconService iconService;

    public IconApi(IconService iconService) {
        this.iconService = iconService;
    }

    /**
     * The empty and slash mappings let a request without a name reach this method with a null
     * filename, which the blank check turns into 404.
     */
    @GetMapping({"/{filename}", "", "/"})
    public ResponseEntity<Resource> getFile(@PathVariable(value = "filename", required = false) String filename) {
        if (filename == null || filename.isBlank()) {
            return ResponseEntity.notFound().build();
        }
        URL iconUrl = iconService.findIcon(filename);
        if (iconUrl != null) {
            Resource fileResource = new UrlResource(iconUrl);
            MediaType mediaType = MediaTypeFactory.getMediaType(extractFilename(iconUrl)).orElse(MediaType.APPLICATION_OCTET_STREAM);
            return ResponseEntity.ok()
                    .contentType(mediaType)
                    .body(fileResource);
        } else {
            return ResponseEntity.notFound().build();
        }
    }

    /**
     * Example: path "/a/b/star.png" gives "star.png". A path ending in "/" or containing no slash
     * gives "defaultIcon.gif", so such icons are typed as GIF.
     */
    private String extractFilename(URL url) {
        String path = url.getPath();
        int lastSlash = path.lastIndexOf('/');
        return (lastSlash != -1 && lastSlash < path.length() - 1)
                ? path.substring(lastSlash + 1) : "defaultIcon.gif";
    }
}
