/*
 * Exposes CRUD over groups under sec/groups: POST creates, GET lists all or fetches one by id, PUT
 * updates the group with that id and DELETE removes it. Each handler is a one-line pass-through to
 * the injected group service, whose response wrapper becomes the serialized body. The controller
 * holds no state besides that service and does no validation of its own.
 */
package com.emc.brs.auth.server.web.controller;

import com.emc.brs.auth.common.persistence.model.AuthGroup;
import com.emc.brs.auth.common.persistence.model.AuthGroupContainer;
import com.emc.brs.auth.common.persistence.model.AuthServiceResponse;
import com.emc.brs.auth.server.service.GroupService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.ResponseStatus;

/**
 * Controller for CRUD group
 */
@Controller
@RequestMapping("sec/groups")
public class GroupController {
    private final GroupService _groupService;

    @Autowired
    public GroupController(GroupService groupService) {
        // Fails at construction, so a missing service cannot surface later as a
        // NullPointerException inside a handler.
        if (groupService == null) {
            throw new IllegalArgumentException("groupService cannot be null");
        }

        _groupService = groupService;
    }

    @RequestMapping(method = RequestMethod.POST)
    @ResponseStatus(HttpStatus.CREATED)
    @ResponseBody
    public AuthServiceResponse<AuthGroup> createGroup(@RequestBody AuthGroup group) {
        return _groupService.createGroup(group);
    }

    @RequestMapping(value = "/{id}", method = RequestMethod.GET)
    @ResponseStatus(HttpStatus.OK)
    @ResponseBody
    public AuthServiceResponse<AuthGroup> findOneGroup(@PathVariable("id") Long gid) {
        return _groupService.getGroupById(gid);
    }

    @RequestMapping(method = RequestMethod.GET)
    @ResponseStatus(HttpStatus.OK)
    @ResponseBody
    public AuthServiceResponse<AuthGroupContainer> findAllGroups() {
        return _groupService.getAllGroups();
    }

    @RequestMapping(value = "/{id}", method = RequestMethod.PUT)
    @ResponseStatus(HttpStatus.OK)
    @ResponseBody
    public AuthServiceResponse<AuthGroup> updateGroup(@PathVariable("id") Long gid, @RequestBody AuthGroup group) {
        return _groupService.updateGroupById(gid, group);
    }

    @RequestMapping(value = "/{id}", method = RequestMethod.DELETE)
    @ResponseStatus(HttpStatus.NO_CONTENT)
    public void deleteGroup(@PathVariable("id") Long gid) {
        _groupService.deleteGroupById(gid);
    }
}
