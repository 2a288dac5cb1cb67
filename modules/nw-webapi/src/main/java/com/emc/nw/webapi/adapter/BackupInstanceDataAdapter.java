/*
 * Serves the clones (backup instances) of one save set, fixed by backupId at construction, for the
 * web API. Every read first loads the parent save set through BackupDataAdapter.getSaveSet, with
 * or without the tenant check, then picks clones from its clone array. Each picked clone gets its
 * retention time from Mmdb before the save set is wrapped with that clone's array index for the
 * XmlBackupInstance engine. Deletes go through NsrdbWrapper and retention changes through Mmdb,
 * both keyed by backupId and the clone id.
 */
package com.emc.nw.webapi.adapter;

import com.emc.nw.comm.Mmdb;
import com.emc.nw.comm.exception.ErrinfoException;
import com.emc.nw.comm.exception.JniErrorinfoException;
import com.emc.nw.comm.msg.Attr;
import com.emc.nw.comm.msg.SaveSet;
import com.emc.nw.comm.msg.SaveSetClone;
import com.emc.nw.comm.msg.SaveSetWithCloneIndex;
import com.emc.nw.comm.util.NsrUtils;
import com.emc.nw.webapi.adapter.common.ExceptionTranslatorUtils;
import com.emc.nw.webapi.adapter.common.NsrdbWrapper;
import com.emc.nw.webapi.conv.common.QueryParam;
import com.emc.nw.webapi.conv.generic.GenericConvEngine;
import com.emc.nw.webapi.exception.InternalServerErrorException;
import com.emc.nw.webapi.exception.NotFoundException;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.xml.XmlBackupInstance;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

public class BackupInstanceDataAdapter extends DataAdapter<XmlBackupInstance, Object> {

    private static final GenericConvEngine<SaveSetWithCloneIndex, XmlBackupInstance> conv = new GenericConvEngine<>(
            XmlBackupInstance.class);

    /**
     * Id of the parent save set, used by every lookup, delete and update of this adapter.
     */
    private String backupId;

    private Mmdb mmdb;

    private NsrdbWrapper nsrdb;

    public BackupInstanceDataAdapter(String backupId, Mmdb mmdb, NsrdbWrapper nsrdb) {
        this.backupId = backupId;
        this.mmdb = mmdb;
        this.nsrdb = nsrdb;
    }

    @Override
    public void checkItemExist(String id) throws WebApiException {
        getClone(id);
    }

    @Override
    public void checkItemExist(String tenant, String id) throws WebApiException {
        getClone(tenant, id);
    }

    @Override
    public void deleteItem(String id) throws WebApiException {
        checkItemExist(id);
        // The existence check above throws NotFoundException first, so an unknown clone id is
        // never passed to the delete.
        nsrdb.deleteClone(backupId, id);
    }

    /**
     * Delete of a Clone object of a BackupInstance of a Backup.
     * 
     */
    @Override
    public void deleteItem(String tenant, String id) throws WebApiException {
        checkItemExist(tenant, id);
        // The tenant check ensures only clones of the tenant's own save set can be deleted.
        nsrdb.deleteClone(backupId, id);
    }

    /**
     * @param id          backupInstanceId
     * @return            the backupInstance object
     * @throws WebApiException
     */
    private SaveSetWithCloneIndex getClone(String id) throws WebApiException {
        SaveSet s = BackupDataAdapter.getSaveSet(mmdb, backupId);
        return getSaveSetWithCloneIndex(s, id, null);
    }

    private SaveSetWithCloneIndex getClone(String tenant, String id) throws WebApiException {
        SaveSet s = BackupDataAdapter.getSaveSet(mmdb, tenant, backupId);
        return getSaveSetWithCloneIndex(s, id, tenant);
    }
    
    private SaveSetWithCloneIndex getSaveSetWithCloneIndex(SaveSet saveset, String cloneId, String tenant) throws WebApiException {
        SaveSetClone[] clones = saveset.getClones();
        // Linear search matching the clone id against each clone's id in string form.
        for (int i=0; i<clones.length; i++) {
            if (cloneId.equals(String.valueOf(clones[i].getId()))) {
                // The retention time is written into the clone object in place, so the wrapped
                // save set carries it into conversion.
                clones[i].setRetentionTime(getRetentionTime(mmdb, saveset.getId().getLongId(), cloneId));
                return new SaveSetWithCloneIndex(saveset, i);
            }
        }
        // A missing clone id is reported with the tenant when one was given.
        if (null != tenant) {
            throw NotFoundException.create(tenant, cloneId);
        } else {
            throw NotFoundException.create(cloneId);
        }
    }

    private List<SaveSetWithCloneIndex> getCloneList(SaveSet saveset) throws WebApiException {
        SaveSetClone[] clones = saveset.getClones();
        List<SaveSetWithCloneIndex> result = new ArrayList<>(clones.length);
        int i = 0;
        // Every clone costs one Mmdb call for its retention time; i keeps each wrapper pointing at
        // its clone's array position.
        for (SaveSetClone clone:clones) {
            clone.setRetentionTime(getRetentionTime(mmdb, backupId, String.valueOf(clone.getId())));
            result.add(new SaveSetWithCloneIndex(saveset, i++));
        }
        return result;
    }

    private Date getRetentionTime(Mmdb mmdb, String ssid, String cloneId) throws WebApiException {
        try {
            // getRetentionTime API returns the retention time in millisecond unix epoch.
            Long retentionTime = mmdb.getRetentionTime(ssid, cloneId);
            // if the retention time is more than 31th Dec 9999 then return the retention date as 31th Dec 9999.
            if (retentionTime > 253402300799000L) {
                LocalDateTime maxDateTime = LocalDateTime.MAX.withYear(9999);
                // The last instant of year 9999 (UTC) is returned instead of parsing the value.
                return Date.from(maxDateTime.atZone(ZoneOffset.UTC).toInstant());
            }
            // Otherwise the millisecond value is turned to text and parsed by
            // NsrUtils.parseNsrDate.
            return NsrUtils.parseNsrDate(String.valueOf(retentionTime));
        } catch (ErrinfoException | ParseException e) {
            throw new InternalServerErrorException(e);
        } catch (JniErrorinfoException e) {
            // A native IllegalArgumentException leaves the clone without a retention time instead
            // of failing the request.
            if ("java/lang/IllegalArgumentException".equals(e.getExceptionClassType())) {
                return null;
            }
            throw ExceptionTranslatorUtils.getTranslatedException(e);
        }
    }

    @Override
    public XmlBackupInstance getItem(String id) throws WebApiException {
        return conv.convertToXml(getClone(id));
    }

    @Override
    public XmlBackupInstance getItem(String tenant, String id) throws WebApiException {
        return conv.convertToXml(getClone(tenant, id));
    }

    @Override
    public List<XmlBackupInstance> getItems(Collection<Attr> query, QueryParam qparam) throws WebApiException {
        qparam.validate(conv.getFieldNames());
        SaveSet s = BackupDataAdapter.getSaveSet(mmdb, backupId);
        return conv.convertToXmlList(getCloneList(s), qparam);
    }

    @Override
    public List<XmlBackupInstance> getItems(String tenant, Collection<Attr> query, QueryParam qparam)
            throws WebApiException {
        qparam.validate(conv.getFieldNames());
        SaveSet s = BackupDataAdapter.getSaveSet(mmdb, tenant, backupId);
        return conv.convertToXmlList(getCloneList(s), qparam);
    }

    @Override
    public void updateItem(String id, Object item) throws WebApiException {
        // Goes straight to Mmdb without loading the save set; only the tenant overload checks
        // existence first.
        changeCloneRetention(id, ((XmlBackupInstance) item).getRev1RetentionTime());
    }

    @Override
    public void updateItem(String tenant, String id, Object item) throws WebApiException {
        checkItemExist(tenant, id);
        changeCloneRetention(id, ((XmlBackupInstance) item).getRev1RetentionTime());
    }

    private void changeCloneRetention(String id, Date retentionTime) throws WebApiException {
        try {
            mmdb.changeRetentionTime(backupId, id, retentionTime);
        } catch (ErrinfoException e) {
            throw new InternalServerErrorException(e);
        } catch (JniErrorinfoException e) {
            // Format the epoch-second arguments as readable dates
            Object[] argList = e.getArgList();
            // Rewrites the first two arguments in place, taken as epoch-second strings, so the
            // translated message shows readable dates.
            if (argList.length >= 2) {
                argList[0] = formatJNIExceptionArgumentList((String) argList[0]);
                argList[1] = formatJNIExceptionArgumentList((String) argList[1]);
            }
            throw ExceptionTranslatorUtils.getTranslatedException(e);
        }
    }

    private Object formatJNIExceptionArgumentList(String timeString){
        // Long.valueOf rejects non-numeric text; for "90" the Date is 90000 ms after the epoch,
        // formatted in the JVM's default time zone and locale.
        Long timeInSec = Long.valueOf(timeString);

        // Example format: Thu Mar 17 12:45:00 2022
        SimpleDateFormat dateFormat =  new SimpleDateFormat("E MMM dd HH:mm:ss yyyy");
        return dateFormat.format(new Date(timeInSec*1000));
    }

}
