package com.emc.brs.auth.common.admin.util;

import com.emc.brs.auth.common.log.Logger;
import com.emc.brs.auth.common.log.LoggerFactory;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

import org.opensaml.xml.signature.KeyInfo;
import org.opensaml.xml.signature.X509Certificate;
import org.opensaml.xml.signature.X509Data;
import org.springframework.core.io.ClassPathResource;
import org.springframework.core.io.Resource;

public class SAMLUtil {

    private static Logger _logger = LoggerFactory.getAppLogger(SAMLUtil.class);

    /**
     * Returns List of Base64 encoded certificates that present in the given X509Data.
     * 
     * @param x509Data
     *            The X509Data object from the signature to check
     * 
     * @return List of Base64 encoded certificates
     */
    public static List<String> getBase64EncodedCertificates(X509Data x509Data) {
        List<String> certList = new LinkedList<String>();
        if (x509Data == null) {
            return certList;
        }
        for (X509Certificate xmlCert : x509Data.getX509Certificates()) {
            if (xmlCert != null && xmlCert.getValue() != null) {
                certList.add(xmlCert.getValue());
            }
        }
        return certList;
    }

    /**
     * Returns List of Base64 encoded certificates that present in the given KeyInfo.
     * 
     * @param keyInfo
     *            The KeyInfo object from the signature to check
     * 
     * @return List of Base64 encoded certificates
     */
    public static List<String> getBase64EncodedCertificates(KeyInfo keyInfo) {
        List<String> certList = new LinkedList<String>();
        if (keyInfo == null) {
            return certList;
        }

        List<X509Data> x509Datas = keyInfo.getX509Datas();
        for (X509Data x509Data : x509Datas) {
            if (x509Data != null) {
                certList.addAll(getBase64EncodedCertificates(x509Data));
            }
        }
        return certList;
    }
    
    /**
     * Returns full file path to the given file name.
     * 
     * @param filename
     *              input file name
     * @return full file path
     */
    public static String getFullFilePath(String filename) {
        String result = "";
        
        try {
            if (filename != null && !filename.isEmpty()) {
                _logger.debug("getFullFilePath: getting full path for '{}'", filename);
                Resource resource = new ClassPathResource(filename);
                if (resource.exists()) {
                    _logger.debug("File '{}' exists in class path", filename);
                    File resourceFile = resource.getFile();
                    if (resourceFile.exists() && resourceFile.canRead()) {
                        result = resourceFile.getAbsolutePath();
                        _logger.debug("File '{}' full path '{}'", filename, result);
                    } else {
                        _logger.debug("Key file '{}' is not available", filename);
                    }
                } else {
                    _logger.debug("File '{}' does not exist in class path, check as regular file", filename);
                    File regularFile = new File(filename);
                    if (regularFile.exists() && regularFile.canRead()) {
                        result = regularFile.getAbsolutePath();
                        _logger.debug("File '{}' regular full path '{}'", filename, result);
                    } else {
                        _logger.debug("File '{}' is not available as regular file", filename);
                    }
                }
            }
        } catch (Exception ignore) {
            _logger.debug("getFullFilePath: exception message '{}'", ignore.getMessage());
        }
        
        _logger.debug("getFullFilePath: result '{}'", result);
        return result;
    }
    
    /**
     * Returns full path to the file referred by system configuration property propertyKey with default value propertyDefaultValue.
     * 
     * @param propertyKey
     *              system configuration property
     * @param propertyDefaultValue
     *              default value
     *              
     * @return full file path
     */
    public static String getKeyFilePath(String propertyKey, String propertyDefaultValue) {
        String result = "";
        
        try {
            _logger.debug("getKeyFilePath: getting system property '{}'", propertyKey);
            String filename = System.getProperty(propertyKey, propertyDefaultValue);
            _logger.debug("Got system property '{}', value='{}'", propertyKey, filename);
            if (filename != null && !filename.isEmpty()) {
                result = getFullFilePath(filename);
            }
        } catch (Exception ignore) {
            _logger.debug("getKeyFilePath: exception message '{}'", ignore.getMessage());
        }
        
        _logger.debug("getKeyFilePath: result '{}'", result);
        return result;
    }
}
